/*
 * Booking state codes for goods (1 in progress, 2 about to start, 3 view only) and two helpers
 * that set a booking button's label from a state code and return the background resource the
 * caller should apply. The list version also sets text color; the detail version leaves color
 * alone.
 */
package com.ixtemex.android.common.entity;

import android.content.Context;
import android.widget.TextView;

import com.ixtemex.android.R;

/**
 * 商品预定三种状态
 */
public class GoodsBookingStatus {
    /**
     * 即将开始
     */
    public static final int WILLBEGIN = 2;
    /**
     * 正在进行
     */
    public static final int BEGINNING = 1;

    /**
     * 只能查看
     */
    public static final int END = 3;


    /**
     * 更新商品预定按钮
     */
    public static int updategoodBookingBtn(Context ctx, TextView tv_goods_booking_btn, int goodsBookingStatus, int default_color_res){
        // Any other code, including 0 for goods that are not booked, leaves the TextView as it was
        // and returns the caller's default.
        int color_res=default_color_res;
        if (goodsBookingStatus == WILLBEGIN) {
            tv_goods_booking_btn.setText(ctx.getString(R.string.goods_booking_btn_will_begin_text));
            tv_goods_booking_btn.setTextColor(ctx.getResources().getColor(R.color.btn_default_color_orange_normal));
        } else if (goodsBookingStatus == BEGINNING) {
            tv_goods_booking_btn.setText(ctx.getString(R.string.goods_booking_btn_beginning_text));
            tv_goods_booking_btn.setTextColor(ctx.getResources().getColor(R.color.btn_default_color_orange_normal));
        } else if (goodsBookingStatus == END) {
            tv_goods_booking_btn.setText(ctx.getString(R.string.goods_booking_btn_end_text));
            tv_goods_booking_btn.setTextColor(ctx.getResources().getColor(R.color.white));
            // Only the ended state leaves the default background, switching to a dark gray
            // drawable with white text.
            color_res=R.drawable.btn_default_gray_dark;
        }
        // For states 1 and 2 this is still the default passed in, with orange text set above.
        return color_res;
    }

    /**
     * 更新商品详情预定按钮
     */
    public static int updateGoodDetailBookingBtn(Context ctx, TextView tv_goods_booking_btn, int goodsBookingStatus, int default_bg_res){
        // Here states 2 and 3 switch to a transparent gray-bordered background, while state 1
        // keeps the default and only its text changes.
        int bg_res=default_bg_res;

        if (goodsBookingStatus == WILLBEGIN) {
            tv_goods_booking_btn.setText(ctx.getString(R.string.goods_booking_btn_will_begin_text));
            bg_res=R.drawable.btn_default_transparent_border_gray;
        } else if (goodsBookingStatus == BEGINNING) {
            tv_goods_booking_btn.setText(ctx.getString(R.string.goods_booking_btn_beginning_text));
        } else if (goodsBookingStatus == END) {
            tv_goods_booking_btn.setText(ctx.getString(R.string.goods_booking_btn_end_text));
            bg_res=R.drawable.btn_default_transparent_border_gray;
        }
        return bg_res;
    }

}
