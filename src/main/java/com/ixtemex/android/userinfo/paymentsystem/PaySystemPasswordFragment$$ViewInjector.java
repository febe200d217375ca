/*
 * Binds the four views of PaySystemPasswordFragment from the inflated layout into the fragment's
 * package-private fields, and reset sets them back to null. inject must run before onViewCreated
 * reads the fields.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.digitalkeyboard.DigitalKeyboard;
import com.ixtemex.android.widget.gridpasswordview.IxtemexGridPasswordView;

public class PaySystemPasswordFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose quoted string names the field for the failure
   * reported when the id is absent. The found view is then cast to the field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.paymentsystem.PaySystemPasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gpv_passwordType, "field 'gpv_passwordType'");
    target.gpv_passwordType = (IxtemexGridPasswordView) view;
    view = finder.findRequiredView(source, R.id.dk_password, "field 'dk_password'");
    target.dk_password = (DigitalKeyboard) view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_password_forget, "field 'tv_password_forget'");
    target.tv_password_forget = (TextView) view;
  }

  /**
   * Nulls the same four fields that inject fills, so the fragment keeps no reference to the old
   * views through them.
   */
  public static void reset(com.ixtemex.android.userinfo.paymentsystem.PaySystemPasswordFragment target) {
    target.gpv_passwordType = null;
    target.dk_password = null;
    target.tv_tips = null;
    target.tv_password_forget = null;
  }
}
