/*
 * Binds the fragment's list field to the view with the platform list id through ButterKnife's
 * required lookup; reset clears that field again.
 */
package com.ixtemex.android.userinfo;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class UserInfoPageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.UserInfoPageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(com.ixtemex.android.userinfo.UserInfoPageFragment target) {
    target.list = null;
  }
}
