/*
 * Binds the delivery-address row holder's six view fields to the views with matching ids under
 * source. reset sets them all back to null so the holder no longer references the row's views.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class ShoppingcartDeliveryAddressListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ShoppingcartDeliveryAddressListAdapter.ViewHolder target, Object source) {
    View view;
    
    // Each lookup fails with the quoted field description if source has no view with that id, so
    // the row layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.ll_item_header_container, "field 'll_item_header_container'");
    // The header container and the default-address label are kept as plain View, so no cast is
    // needed here.
    target.ll_item_header_container = view;
    
    view = finder.findRequiredView(source, R.id.tv_default_address, "field 'tv_default_address'");
    target.tv_default_address = view;
    
    target.tv_consignee = (TextView)finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = (TextView)view;
    
    
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView)view;
    
    
    view = finder.findRequiredView(source, R.id.tv_edit_addr, "field 'tv_edit_addr'");
    target.tv_edit_addr = (TextView)view;
    
  }
  public static void reset(ShoppingcartDeliveryAddressListAdapter.ViewHolder target) {
    target.ll_item_header_container = null;
    target.tv_default_address = null;
    target.tv_consignee = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.tv_edit_addr = null;
  }
}
