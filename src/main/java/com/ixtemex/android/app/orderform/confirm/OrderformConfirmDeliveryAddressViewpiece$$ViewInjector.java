/*
 * Binds the delivery-address panel's five view fields to their views by id, and clears them again.
 * inject looks up each id in source through the finder, which fails on a missing view, and casts
 * the three text fields to TextView. reset sets all five fields back to null, so the panel no
 * longer refers to the row's views.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class OrderformConfirmDeliveryAddressViewpiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.orderform.confirm.OrderformConfirmDeliveryAddressViewpiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_address_container, "field 'delivery_address_container'");
    // The two container fields are typed as plain View, so they are assigned without a cast.
    target.delivery_address_container = view;
    view = finder.findRequiredView(source, R.id.tv_orderform_goods_list_label_container, "field 'tv_orderform_goods_list_label_container'");
    target.tv_orderform_goods_list_label_container = view;
  }

  public static void reset(com.ixtemex.android.app.orderform.confirm.OrderformConfirmDeliveryAddressViewpiece target) {
    target.tv_consignee = null;
    target.tv_address = null;
    target.tv_mobile = null;
    target.delivery_address_container = null;
    target.tv_orderform_goods_list_label_container = null;
  }
}
