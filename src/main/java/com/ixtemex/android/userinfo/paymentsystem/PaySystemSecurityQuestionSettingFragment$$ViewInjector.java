/*
 * Binds six views of the security question page to the fields of
 * PaySystemSecurityQuestionSettingFragment, and clears them again. inject looks up each view by
 * resource id through the ButterKnife finder and casts it to the field's widget type.
 * findRequiredView fails if the layout lacks the id, and the quoted field name is used in that
 * error. reset sets the same six fields back to null, so the fragment keeps no references to views
 * that are gone.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class PaySystemSecurityQuestionSettingFragment$$ViewInjector {
  /**
   * The order of the lookups does not matter, because each one is independent and only writes its
   * own field of target.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.paymentsystem.PaySystemSecurityQuestionSettingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_layout_container, "field 'sv_layout_container'");
    target.sv_layout_container = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.et_input_paysystem_real_name, "field 'et_input_paysystem_real_name'");
    target.et_input_paysystem_real_name = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_paysystem_identity_card, "field 'et_input_paysystem_identity_card'");
    target.et_input_paysystem_identity_card = (EditText) view;
    view = finder.findRequiredView(source, R.id.ic_arrow_paysystem_security_question1, "field 'ic_arrow_paysystem_security_question1'");
    target.ic_arrow_paysystem_security_question1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ic_arrow_paysystem_security_question2, "field 'ic_arrow_paysystem_security_question2'");
    target.ic_arrow_paysystem_security_question2 = (ImageView) view;
  }

  /**
   * This must clear the same fields that inject fills.
   */
  public static void reset(com.ixtemex.android.userinfo.paymentsystem.PaySystemSecurityQuestionSettingFragment target) {
    target.sv_layout_container = null;
    target.btn_confirm = null;
    target.et_input_paysystem_real_name = null;
    target.et_input_paysystem_identity_card = null;
    target.ic_arrow_paysystem_security_question1 = null;
    target.ic_arrow_paysystem_security_question2 = null;
  }
}
