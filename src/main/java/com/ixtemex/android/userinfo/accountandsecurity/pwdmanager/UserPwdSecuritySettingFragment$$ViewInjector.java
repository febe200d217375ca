/*
 * Binds the fragment's ListView with the platform list id to its list field, which must exist, and
 * sets that field back to null on reset.
 */
package com.ixtemex.android.userinfo.accountandsecurity.pwdmanager;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class UserPwdSecuritySettingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserPwdSecuritySettingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(UserPwdSecuritySettingFragment target) {
    target.list = null;
  }
}
