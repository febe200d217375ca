/*
 * Binds the login screen's views. inject looks up each required view by id in the source, casts it
 * to the field's type and assigns it; reset clears the same six fields.
 */
package com.ixtemex.android.userinfo.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrozo.framework.core.widget.FocusInDescendantsScrollView;
import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;
import com.ixtemex.android.widget.PasswordViewer;

public class UserLoginFragment$$ViewInjector {
  /**
   * findRequiredView gets a description naming the field, which it uses in its error if the id is
   * absent; a view of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.login.UserLoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.btn_pwd_switch, "field 'btn_pwd_switch'");
    target.btn_pwd_switch = (PasswordViewer) view;
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
    target.tv_register = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = (Button) view;
    view = finder.findRequiredView(source, R.id.sv_layout_container, "field 'sv_layout_container'");
    target.sv_layout_container = (FocusInDescendantsScrollView) view;
  }

  /**
   * Clears every field that inject sets, so no references to the old views remain.
   */
  public static void reset(com.ixtemex.android.userinfo.login.UserLoginFragment target) {
    target.et_user_name = null;
    target.et_password = null;
    target.btn_pwd_switch = null;
    target.tv_register = null;
    target.btn_login = null;
    target.sv_layout_container = null;
  }
}
