/*
 * Connects a RegisterStepThreeViewPiece to its layout. inject looks up five views by resource id
 * through the ButterKnife Finder and stores each one in the matching field, casting it where the
 * field is a widget type. reset sets the same five fields back to null so the target stops holding
 * the views.
 */
package com.ixtemex.android.userinfo.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;

public class RegisterStepThreeViewPiece$$ViewInjector {
  /**
   * findRequiredView throws when source has no view with the given id, and the quoted field name
   * appears in that error. A view of a different class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.register.RegisterStepThreeViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_psw, "field 'et_login_psw'");
    target.et_login_psw = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'et_invite_code'");
    target.et_invite_code = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invite_code_question, "field 'et_invite_code_question'");
    // No cast is needed here because the target field is a plain View.
    target.et_invite_code_question = view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_pwd_switch, "field 'btn_pwd_switch'");
    target.btn_pwd_switch = (CheckBox) view;
  }

  public static void reset(com.ixtemex.android.userinfo.register.RegisterStepThreeViewPiece target) {
    target.et_login_psw = null;
    target.et_invite_code = null;
    target.et_invite_code_question = null;
    target.btn_confirm = null;
    target.btn_pwd_switch = null;
  }
}
