/*
 * Binds the fragment's step layout and the two step container views from a source view, and nulls
 * them in reset; all three ids are required in the inflated layout.
 */
package com.ixtemex.android.userinfo.findpassword;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.StepTipsLayout;

/**
 * 自动织入
 */
public class UserFindPasswordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.findpassword.UserFindPasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.steps, "field 'findpassword_steps'");
    target.findpassword_steps = (StepTipsLayout) view;
    view = finder.findRequiredView(source, R.id.user_find_password_step1, "field 'user_find_password_step1'");
    target.user_find_password_step1 = view;
    view = finder.findRequiredView(source, R.id.user_find_password_step2, "field 'user_find_password_step2'");
    target.user_find_password_step2 = view;
  }

  /**
   * Releases the step layout and both step containers.
   */
  public static void reset(com.ixtemex.android.userinfo.findpassword.UserFindPasswordFragment target) {
    target.findpassword_steps = null;
    target.user_find_password_step1 = null;
    target.user_find_password_step2 = null;
  }
}
