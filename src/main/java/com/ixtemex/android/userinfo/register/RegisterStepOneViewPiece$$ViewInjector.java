/*
 * Binds RegisterStepOneViewPiece's widget fields to views found by id in a given source, and
 * clears them again. inject must run after the layout exists and before the piece uses its fields.
 * reset sets all seven bound fields back to null.
 */
package com.ixtemex.android.userinfo.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;

public class RegisterStepOneViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.register.RegisterStepOneViewPiece target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.cb_user_register_agreement, "field 'cb_user_register_agreement'");
    target.cb_user_register_agreement = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_user_register_agreement_checkbox_container, "field 'cb_user_register_agreement_checkbox_container'");
    // The container is kept as a plain View, so no cast is needed.
    target.cb_user_register_agreement_checkbox_container = view;
    // Same lookup as the others, with the cast done inline. The field named checkbox2 binds the
    // view with id text2.
    target.tv_user_register_agreement_checkbox2 = (TextView) finder.findRequiredView(source, R.id.tv_cb_user_register_agreement_text2, "field 'tv_user_register_agreement_checkbox2'");
    // The field named checkbox1 binds the view with id text1.
    view = finder.findRequiredView(source, R.id.tv_cb_user_register_agreement_text1, "field 'tv_user_register_agreement_checkbox1'");
    target.tv_user_register_agreement_checkbox1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'et_invite_code'");
    target.et_invite_code = (CleanableEditText) view;
  }

  public static void reset(com.ixtemex.android.userinfo.register.RegisterStepOneViewPiece target) {
    target.btn_confirm = null;
    target.cb_user_register_agreement = null;
    target.cb_user_register_agreement_checkbox_container = null;
    target.tv_user_register_agreement_checkbox2 = null;
    target.tv_user_register_agreement_checkbox1 = null;
    target.et_phone_number = null;
    target.et_invite_code = null;
  }
}
