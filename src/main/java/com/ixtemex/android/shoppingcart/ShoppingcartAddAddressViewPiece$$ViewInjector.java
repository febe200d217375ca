/*
 * Binds the eight view fields of the add-address form piece to views found by id in the source
 * object, casting each to its widget type. findRequiredView is used for every id, so the piece's
 * layout has to contain all eight. reset sets every field back to null; after that, nothing may
 * touch these views until inject runs again.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class ShoppingcartAddAddressViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.shoppingcart.ShoppingcartAddAddressViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_save_and_use, "field 'btn_save_and_use'");
    target.btn_save_and_use = (Button) view;
    view = finder.findRequiredView(source, R.id.cb_set_to_default, "field 'cb_set_to_default'");
    target.cb_set_to_default = (CheckBox) view;
    // The two containers are only used as click targets, so they are kept as plain View without a
    // cast.
    view = finder.findRequiredView(source, R.id.cb_set_to_default_container, "field 'cb_set_to_default_container'");
    target.cb_set_to_default_container = view;
    view = finder.findRequiredView(source, R.id.et_input_consignee, "field 'et_input_consignee'");
    target.et_input_consignee = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_address, "field 'et_input_address'");
    target.et_input_address = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_mobile, "field 'et_input_mobile'");
    target.et_input_mobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'");
    target.tv_xiaoqu = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_xiaoqu_container, "field 'rl_xiaoqu_container'");
    target.rl_xiaoqu_container = view;
  }

  public static void reset(com.ixtemex.android.shoppingcart.ShoppingcartAddAddressViewPiece target) {
    target.btn_save_and_use = null;
    target.cb_set_to_default = null;
    target.cb_set_to_default_container = null;
    target.et_input_consignee = null;
    target.et_input_address = null;
    target.et_input_mobile = null;
    target.tv_xiaoqu = null;
    target.rl_xiaoqu_container = null;
  }
}
