/*
 * Binds the ten view fields of UserInfoModifyOrAddDeliveryAddressFragment to views found by id in
 * a source, and clears them again in reset. inject has to run before any of those fields is read,
 * and after reset each of them is null.
 */
package com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserInfoModifyOrAddDeliveryAddressFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when a view with that id is missing,
   * so a layout that lacks one of these ids stops the binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoModifyOrAddDeliveryAddressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete'");
    target.btn_delete = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.cb_set_to_default, "field 'cb_set_to_default'");
    target.cb_set_to_default = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_set_to_default_container, "field 'cb_set_to_default_container'");
    // The container is kept as a plain View, since only its click listener is used.
    target.cb_set_to_default_container = view;
    target.et_input_consignee = (android.widget.EditText) finder.findRequiredView(source, R.id.et_input_consignee, "field 'et_input_consignee'");
    view = finder.findRequiredView(source, R.id.et_input_address, "field 'et_input_address'");
    target.et_input_address = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_mobile, "field 'et_input_mobile'");
    target.et_input_mobile = (android.widget.EditText) view;
    // The layout id differs from the field name; the message names the field sc_container.
    view = finder.findRequiredView(source, R.id.unserinfo_scrollview_container, "field 'sc_container'");
    target.sc_container = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'");
    target.tv_xiaoqu = (android.widget.TextView) view;
    // Kept as a plain View, because the fragment only needs it as a click target.
    view = finder.findRequiredView(source, R.id.rl_xiaoqu_container, "field 'rl_xiaoqu_container'");
    target.rl_xiaoqu_container = view;
  }

  /**
   * Sets the same ten fields that inject fills back to null.
   */
  public static void reset(com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoModifyOrAddDeliveryAddressFragment target) {
    target.btn_delete = null;
    target.btn_confirm = null;
    target.cb_set_to_default = null;
    target.cb_set_to_default_container = null;
    target.et_input_consignee = null;
    target.et_input_address = null;
    target.et_input_mobile = null;
    target.sc_container = null;
    target.tv_xiaoqu = null;
    target.rl_xiaoqu_container = null;
  }
}
