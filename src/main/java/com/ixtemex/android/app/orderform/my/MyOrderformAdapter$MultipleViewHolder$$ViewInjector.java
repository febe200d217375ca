/*
 * Looks up each view that a MultipleViewHolder needs inside one list-item view and stores it in
 * the matching field of the holder, and clears those fields again. inject and reset cover the same
 * seventeen fields. inject must run before any of the holder's fields is read, since the adapter
 * uses them straight away without null checks. After reset every field is null, so the holder
 * can't be bound again until inject runs once more.
 */
package com.ixtemex.android.app.orderform.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class MyOrderformAdapter$MultipleViewHolder$$ViewInjector {
  /**
   * Each lookup passes the resource id plus a text naming the target field. ButterKnife's
   * findRequiredView uses that text when the id is not found in source, so a missing view fails
   * here instead of later as a null field. Each result is cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrderformAdapter.MultipleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_booking_tips, "field 'tv_booking_tips'");
    target.tv_booking_tips = (TextView) view;
    // These three fields are plain View with no cast, so any widget type with that id is accepted;
    // the adapter only changes their visibility.
    view = finder.findRequiredView(source, R.id.orderform_confirm_list_item_single, "field 'orderform_confirm_list_item_single'");
    target.orderform_confirm_list_item_single = view;
    view = finder.findRequiredView(source, R.id.orderform_confirm_list_item_multiple, "field 'orderform_confirm_list_item_multiple'");
    target.orderform_confirm_list_item_multiple = view;
    view = finder.findRequiredView(source, R.id.lt_orderform_code, "field 'lt_orderform_code'");
    target.lt_orderform_code = (LabelText) view;
    view = finder.findRequiredView(source, R.id.tv_orderform_price, "field 'tv_orderform_price'");
    target.tv_orderform_price = (PriceText) view;
    // The id is lt_orderform_time, but the text names the field tv_orderform_time, so a lookup
    // error would report the field name rather than the id.
    view = finder.findRequiredView(source, R.id.lt_orderform_time, "field 'tv_orderform_time'");
    target.tv_orderform_time = (LabelText) view;
    view = finder.findRequiredView(source, R.id.lt_orderform_status, "field 'lt_orderform_status'");
    target.lt_orderform_status = (LabelText) view;
    view = finder.findRequiredView(source, R.id.btn_orderform_trace, "field 'btn_orderform_trace'");
    target.btn_orderform_trace = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_orderform_pay, "field 'btn_orderform_pay'");
    target.btn_orderform_pay = (Button) view;
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
    target.iv_goods_thumb_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_orderform_return_exchange_trace, "field 'btn_orderform_return_exchange_trace'");
    target.btn_orderform_return_exchange_trace = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
    target.tv_reference_price = (PriceText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (LabelText) view;
    view = finder.findRequiredView(source, R.id.ll_goods_thumb_gallery, "field 'll_goods_thumb_gallery'");
    target.ll_goods_thumb_gallery = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lt_orderform_totalcount, "field 'lt_orderform_totalcount'");
    target.lt_orderform_totalcount = (LabelText) view;
    view = finder.findRequiredView(source, R.id.orderform_item_bottom_view, "field 'orderform_item_bottom_view'");
    target.orderform_item_bottom_view = view;
  }

  /**
   * Sets the same fields that inject fills back to null, in the same order, dropping the holder's
   * references to the row's views.
   */
  public static void reset(MyOrderformAdapter.MultipleViewHolder target) {
    target.tv_booking_tips = null;
    target.orderform_confirm_list_item_single = null;
    target.orderform_confirm_list_item_multiple = null;
    target.lt_orderform_code = null;
    target.tv_orderform_price = null;
    target.tv_orderform_time = null;
    target.lt_orderform_status = null;
    target.btn_orderform_trace = null;
    target.btn_orderform_pay = null;
    target.iv_goods_thumb_pic = null;
    target.btn_orderform_return_exchange_trace = null;
    target.tv_goods_title = null;
    target.tv_reference_price = null;
    target.tv_count = null;
    target.ll_goods_thumb_gallery = null;
    target.lt_orderform_totalcount = null;
    target.orderform_item_bottom_view = null;
  }
}
