/*
 * Binds the old and new password inputs and the confirm button of the password fragment by
 * resource id, each of which must exist. On reset it sets all three fields back to null.
 */
package com.ixtemex.android.userinfo.accountandsecurity.pwdmanager;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;

public class UserInfoModifyOrAddPasswordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserInfoModifyOrAddPasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_old_password, "field 'et_input_old_password'");
    target.et_input_old_password = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.et_input_new_password, "field 'et_input_new_password'");
    target.et_input_new_password = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
  }

  /**
   * After this runs, the three fields stay null until inject binds a view again.
   */
  public static void reset(UserInfoModifyOrAddPasswordFragment target) {
    target.et_input_old_password = null;
    target.et_input_new_password = null;
    target.btn_confirm = null;
  }
}
