/*
 * Binds each view field of GoodsDetailBookingViewPiece from a layout source through ButterKnife's
 * Finder, and reset clears those same fields again. inject must run before the piece touches any
 * of the nine fields. reset lets the piece drop its view references once the views are released.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.IxtemexNumberCounter;

public class GoodsDetailBookingViewPiece$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, so every listed id must exist in the
   * inflated layout; the quoted string is the field description used in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsDetailBookingViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_detail_booking_container, "field 'goods_detail_booking_container'");
    target.goods_detail_booking_container = view;
    target.tv_booking_time = (TextView) finder.findRequiredView(source, R.id.tv_booking_time, "field 'tv_booking_time'");
    view = finder.findRequiredView(source, R.id.tv_deliver_start_time, "field 'tv_deliver_start_time'");
    target.tv_deliver_start_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_booking_process, "field 'tv_booking_process'");
    target.tv_booking_process = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_booking_status, "field 'tv_booking_status'");
    target.tv_booking_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_goods_booking, "field 'btn_goods_booking'");
    target.btn_goods_booking = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_booking_process_question, "field 'iv_booking_process_question'");
    target.iv_booking_process_question = view;
    view = finder.findRequiredView(source, R.id.tv_goods_store_tips, "field 'tv_goods_store_tips'");
    target.tv_goods_store_tips = view;
    // The amount counter is looked up by R.id.nc_count, while its description names the field
    // nc_gooods_amount.
    target.nc_gooods_amount = (IxtemexNumberCounter) finder.findRequiredView(source, R.id.nc_count, "field 'nc_gooods_amount'");
  }

  /**
   * Nulls the same nine fields that inject sets.
   */
  public static void reset(GoodsDetailBookingViewPiece target) {
    target.goods_detail_booking_container = null;
    target.tv_booking_time = null;
    target.tv_deliver_start_time = null;
    target.tv_booking_process = null;
    target.tv_booking_status = null;
    target.btn_goods_booking = null;
    target.iv_booking_process_question = null;
    target.tv_goods_store_tips = null;
    target.nc_gooods_amount = null;
  }
}
