/*
 * Connects a RegisterStepTwoViewPiece to its layout. inject finds six views by resource id through
 * the ButterKnife Finder and casts each one to its field's type. reset sets the same six fields
 * back to null so the target stops holding them.
 */
package com.ixtemex.android.userinfo.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;
import com.ixtemex.android.widget.PasswordViewer;

public class RegisterStepTwoViewPiece$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids fails inside findRequiredView,
   * and a view of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.register.RegisterStepTwoViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'btn_get_verifycode'");
    target.btn_get_verifycode = (Button) view;
    view = finder.findRequiredView(source, R.id.et_vertify_code, "field 'et_vertify_code'");
    target.et_vertify_code = (EditText) view;
    view = finder.findRequiredView(source, R.id.userinfo_getverifycode_phone, "field 'userinfo_getverifycode_phone'");
    target.userinfo_getverifycode_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.btn_pwd_switch, "field 'btn_pwd_switch'");
    // In this layout the password toggle must be a PasswordViewer, unlike step three, which
    // expects a plain CheckBox.
    target.btn_pwd_switch = (PasswordViewer) view;
  }

  public static void reset(com.ixtemex.android.userinfo.register.RegisterStepTwoViewPiece target) {
    target.btn_confirm = null;
    target.btn_get_verifycode = null;
    target.et_vertify_code = null;
    target.userinfo_getverifycode_phone = null;
    target.et_password = null;
    target.btn_pwd_switch = null;
  }
}
