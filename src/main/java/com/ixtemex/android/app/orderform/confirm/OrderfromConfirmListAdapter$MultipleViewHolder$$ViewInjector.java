/*
 * Binds the multi-goods row holder's three thumbnail ImageViews and its count TextView by id, and
 * sets them to null in reset. Each lookup goes through findRequiredView, so a layout missing any
 * of the four ids fails here at inject time. Without that check it would fail later, when
 * bindMultipleViewHolder touches the view.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class OrderfromConfirmListAdapter$MultipleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.orderform.confirm.OrderfromConfirmListAdapter.MultipleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic1, "field 'iv_goods_thumb_pic1'");
    target.iv_goods_thumb_pic1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic2, "field 'iv_goods_thumb_pic2'");
    target.iv_goods_thumb_pic2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic3, "field 'iv_goods_thumb_pic3'");
    target.iv_goods_thumb_pic3 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_orderform_goods_count, "field 'tv_orderform_goods_count'");
    target.tv_orderform_goods_count = (android.widget.TextView) view;
  }

  /**
   * Clears all four fields, so the holder no longer refers to the row's views.
   */
  public static void reset(com.ixtemex.android.app.orderform.confirm.OrderfromConfirmListAdapter.MultipleViewHolder target) {
    target.iv_goods_thumb_pic1 = null;
    target.iv_goods_thumb_pic2 = null;
    target.iv_goods_thumb_pic3 = null;
    target.tv_orderform_goods_count = null;
  }
}
