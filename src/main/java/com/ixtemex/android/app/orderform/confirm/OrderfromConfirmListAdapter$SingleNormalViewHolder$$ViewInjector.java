package com.ixtemex.android.app.orderform.confirm;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

/**
 * Fills the single normal goods row holder with its six views: thumbnail and special-price icon as
 * ImageView, booking tips and title as TextView, price as PriceText and count as LabelText. inject
 * fetches each view by id with findRequiredView, which fails on a missing view, and casts it to
 * the field's type. reset sets all six fields back to null.
 */
public class OrderfromConfirmListAdapter$SingleNormalViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.orderform.confirm.OrderfromConfirmListAdapter.SingleNormalViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
    target.iv_goods_thumb_pic = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_booking_tips, "field 'tv_booking_tips'");
    target.tv_booking_tips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
    // The price and count views are custom widgets, so the layout must declare those exact classes
    // or these casts throw.
    target.tv_reference_price = (com.ixtemex.android.widget.PriceText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (com.ixtemex.android.widget.LabelText) view;
    view = finder.findRequiredView(source, R.id.iv_spec_price, "field 'iv_spec_price'");
    target.iv_spec_price = (android.widget.ImageView) view;
  }

  public static void reset(com.ixtemex.android.app.orderform.confirm.OrderfromConfirmListAdapter.SingleNormalViewHolder target) {
    target.iv_goods_thumb_pic = null;
    target.tv_booking_tips = null;
    target.tv_goods_title = null;
    target.tv_reference_price = null;
    target.tv_count = null;
    target.iv_spec_price = null;
  }
}
