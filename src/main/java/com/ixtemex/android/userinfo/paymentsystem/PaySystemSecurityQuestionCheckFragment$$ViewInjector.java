/*
 * Binds eight views of PaySystemSecurityQuestionCheckFragment from its layout into package-private
 * fields, and reset nulls them all. inject must finish before the fragment's onViewCreated reads
 * these fields, and every id looked up must be present in the layout given as source.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;

public class PaySystemSecurityQuestionCheckFragment$$ViewInjector {
  /**
   * Five lookups are cast to their widget types (Button, two TextViews, EditText, LabelText). The
   * second-question container and the two has/has-not containers are stored as plain View with no
   * cast, since the fragment only changes their visibility.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.paymentsystem.PaySystemSecurityQuestionCheckFragment target, Object source) {
    View view;
    // The string passed to findRequiredView names the field, for the message reported when the id
    // is not found.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.paysystem_security_question2_container, "field 'paysystem_security_question2_container'");
    target.paysystem_security_question2_container = view;
    view = finder.findRequiredView(source, R.id.tv_password_forget_tips, "field 'tv_password_forget_tips'");
    target.tv_password_forget_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_password_forget_not_security_question_tips, "field 'tv_password_forget_not_security_question_tips'");
    target.tv_password_forget_not_security_question_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_has_security_question_container, "field 'll_has_security_question_container'");
    target.ll_has_security_question_container = view;
    view = finder.findRequiredView(source, R.id.ll_has_not_security_question_container, "field 'll_has_not_security_question_container'");
    target.ll_has_not_security_question_container = view;
    view = finder.findRequiredView(source, R.id.et_paysystem_security_answer1, "field 'et_paysystem_security_answer1'");
    target.et_paysystem_security_answer1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_paysystem_security_question1_label, "field 'tv_paysystem_security_question1_label'");
    target.tv_paysystem_security_question1_label = (LabelText) view;
  }

  /**
   * Sets all eight fields to null, mirroring inject, so none of them keeps a reference to the old
   * view hierarchy.
   */
  public static void reset(com.ixtemex.android.userinfo.paymentsystem.PaySystemSecurityQuestionCheckFragment target) {
    target.btn_confirm = null;
    target.paysystem_security_question2_container = null;
    target.tv_password_forget_tips = null;
    target.tv_password_forget_not_security_question_tips = null;
    target.ll_has_security_question_container = null;
    target.ll_has_not_security_question_container = null;
    target.et_paysystem_security_answer1 = null;
    target.tv_paysystem_security_question1_label = null;
  }
}
