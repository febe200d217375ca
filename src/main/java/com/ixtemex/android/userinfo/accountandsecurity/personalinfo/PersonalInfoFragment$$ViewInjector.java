/*
 * Binds the fragment's list field: inject finds the required android.R.id.list view in source and
 * assigns it, and reset sets it back to null.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class PersonalInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(PersonalInfoFragment target) {
    target.list = null;
  }
}
