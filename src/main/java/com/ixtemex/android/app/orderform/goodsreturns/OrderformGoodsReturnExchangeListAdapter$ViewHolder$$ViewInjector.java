/*
 * Binds and clears the five row views of the return/exchange goods list for the adapter's
 * ViewHolder.
 */
package com.ixtemex.android.app.orderform.goodsreturns;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;

public class OrderformGoodsReturnExchangeListAdapter$ViewHolder$$ViewInjector {
    /**
     * Each id is required in the row view; a missing one makes the finder throw with the field
     * name in its message.
     */
    public static void inject(ButterKnife.Finder finder, OrderformGoodsReturnExchangeListAdapter.ViewHolder target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
        target.iv_goods_thumb_pic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_booking_tips, "field 'tv_booking_tips'");
        target.tv_booking_tips = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
        target.tv_goods_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = (LabelText) view;
        view = finder.findRequiredView(source, R.id.btn_apply_goods_return, "field 'btn_apply_goods_return'");
        target.btn_apply_goods_return = (TextView) view;
    }

    /**
     * Nulls exactly the five fields that inject sets, so the two methods must be kept in step.
     */
    public static void reset(OrderformGoodsReturnExchangeListAdapter.ViewHolder target) {
        target.iv_goods_thumb_pic = null;
        target.tv_booking_tips = null;
        target.tv_goods_title = null;
        target.tv_count = null;
        target.btn_apply_goods_return = null;
    }
}
