/*
 * Binds the step-one piece's confirm button and phone-number field from a source view, and clears
 * both again in reset; `findRequiredView` fails when an id is absent, so the layout must contain
 * both ids.
 */
package com.ixtemex.android.userinfo.findpassword;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;

/**
 * 自动织入
 */
public class FindPasswordStepOneViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.findpassword.FindPasswordStepOneViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = (CleanableEditText) view;
  }

  /**
   * Drops both view references so the piece no longer holds the views after they are torn down.
   */
  public static void reset(com.ixtemex.android.userinfo.findpassword.FindPasswordStepOneViewPiece target) {
    target.btn_confirm = null;
    target.et_phone_number = null;
  }
}
