/*
 * Binds the nickname dialog's three views. inject looks each ID up in the source through the
 * finder and stores it, cast where needed, in the target's package-visible fields. reset sets the
 * same fields back to null.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo.nickname;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;

public class IxtemexNickNameDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.accountandsecurity.personalinfo.nickname.IxtemexNickNameDialog target, Object source) {
    View view;
    // findRequiredView takes a description for its error, so a layout lacking any of these IDs
    // fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_input_nickname, "field 'et_input_nickname'");
    target.et_input_nickname = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = view;
  }

  public static void reset(com.ixtemex.android.userinfo.accountandsecurity.personalinfo.nickname.IxtemexNickNameDialog target) {
    target.et_input_nickname = null;
    target.btn_cancel = null;
    target.btn_ok = null;
  }
}
