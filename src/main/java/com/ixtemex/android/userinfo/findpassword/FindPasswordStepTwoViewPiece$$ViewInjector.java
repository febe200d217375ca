/*
 * Binds the step-two piece's confirm button, phone label, resend button and code field from a
 * source view, and nulls all four in reset; `findRequiredView` fails if any of the four ids is
 * missing from the layout.
 */
package com.ixtemex.android.userinfo.findpassword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;

/**
 * 自动织入
 */
public class FindPasswordStepTwoViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.findpassword.FindPasswordStepTwoViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'btn_get_verifycode'");
    target.btn_get_verifycode = (Button) view;
    view = finder.findRequiredView(source, R.id.et_vertify_code, "field 'et_vertify_code'");
    target.et_vertify_code = (CleanableEditText) view;
  }

  /**
   * Clears every bound view so none outlives the layout.
   */
  public static void reset(com.ixtemex.android.userinfo.findpassword.FindPasswordStepTwoViewPiece target) {
    target.btn_confirm = null;
    target.tv_phone_number = null;
    target.btn_get_verifycode = null;
    target.et_vertify_code = null;
  }
}
