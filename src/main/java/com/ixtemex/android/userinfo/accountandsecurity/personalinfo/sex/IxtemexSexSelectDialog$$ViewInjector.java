/*
 * Binds the dialog's ListView with the platform list id to its lvsex field, which must exist, and
 * sets that field back to null on reset.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo.sex;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class IxtemexSexSelectDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IxtemexSexSelectDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'lvsex'");
    target.lvsex = (ListView) view;
  }

  public static void reset(IxtemexSexSelectDialog target) {
    target.lvsex = null;
  }
}
