/*
 * Binds four views of the SMS verification page to the fields of PaySystemVertifyCodeFragment
 * through the finder, casting each to its widget type. reset sets the same fields back to null
 * once the views are released. findRequiredView fails if an id is missing from the layout.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class PaySystemVertifyCodeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.paymentsystem.PaySystemVertifyCodeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'btn_get_verifycode'");
    target.btn_get_verifycode = (Button) view;
    view = finder.findRequiredView(source, R.id.et_input_vertify_code, "field 'et_input_vertify_code'");
    target.et_input_vertify_code = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = (TextView) view;
  }

  /**
   * This must clear the same fields that inject sets.
   */
  public static void reset(com.ixtemex.android.userinfo.paymentsystem.PaySystemVertifyCodeFragment target) {
    target.btn_confirm = null;
    target.btn_get_verifycode = null;
    target.et_input_vertify_code = null;
    target.tv_tips = null;
  }
}
