/*
 * Looks up each of the six row views of a delivery-address list item by resource id and stores
 * them, cast to their widget types, in the matching ViewHolder fields; reset clears the same
 * fields. inject has to run before any holder field is read, and ButterKnife's findRequiredView
 * fails with the quoted field name when an id is missing from the source.
 */
package com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserInfoDeliveryAddressListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoDeliveryAddressListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.default_container, "field 'default_container'");
    target.default_container = view;
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.ic_arrow_right, "field 'ic_right'");
    target.ic_right = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ic_address_selected, "field 'ic_address_selected'");
    target.ic_address_selected = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, so the holder stops referring to the row views.
   */
  public static void reset(com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoDeliveryAddressListAdapter.ViewHolder target) {
    target.default_container = null;
    target.tv_consignee = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.ic_right = null;
    target.ic_address_selected = null;
  }
}
