/*
 * Binds the registration fragment's view fields to views looked up by id, and clears them again.
 * inject asks the ButterKnife finder for each required view in the source, which fails when the id
 * is absent, and uses the quoted field description in that failure. It then casts the view to the
 * field's declared type and stores it on the target. reset sets the same twelve fields back to
 * null, so the two methods must list the same fields. Any field added to the fragment with
 * @InjectView needs a matching line in both.
 */
package com.ixtemex.android.userinfo.fastregister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;

public class UserRegisterForFastOderformFragment$$ViewInjector {
  /**
   * Each lookup follows the same pattern: fetch by id into the shared local, then cast and assign.
   * A view of the wrong widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.fastregister.UserRegisterForFastOderformFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'btn_get_verifycode'");
    target.btn_get_verifycode = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.et_input_consignee, "field 'et_input_consignee'");
    target.et_input_consignee = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_address, "field 'et_input_address'");
    target.et_input_address = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_mobile, "field 'et_input_mobile'");
    target.et_input_mobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_verify, "field 'et_input_verify'");
    target.et_input_verify = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_input_invite_code, "field 'et_input_invite_code'");
    target.et_input_invite_code = (CleanableEditText) view;
    view = finder.findRequiredView(source, R.id.ib_invite_code_question, "field 'ib_invite_code_question'");
    target.ib_invite_code_question = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'");
    target.tv_xiaoqu = (TextView) view;
    // rl_xiaoqu_container and ll_sub_layout_container are declared as plain View, so no cast is
    // needed.
    view = finder.findRequiredView(source, R.id.rl_xiaoqu_container, "field 'rl_xiaoqu_container'");
    target.rl_xiaoqu_container = view;
    // The same lookup is written inline here, with the cast applied directly to the finder result.
    target.sv_layout_container = (ScrollView) finder.findRequiredView(source, R.id.sv_layout_container, "field 'sv_layout_container'");
    view = finder.findRequiredView(source, R.id.ll_sub_layout_container, "field 'll_sub_layout_container'");
    target.ll_sub_layout_container = view;
  }

  /**
   * Mirrors inject field for field, so no view reference stays on the target after this runs.
   */
  public static void reset(com.ixtemex.android.userinfo.fastregister.UserRegisterForFastOderformFragment target) {
    target.btn_get_verifycode = null;
    target.btn_confirm = null;
    target.et_input_consignee = null;
    target.et_input_address = null;
    target.et_input_mobile = null;
    target.et_input_verify = null;
    target.et_input_invite_code = null;
    target.ib_invite_code_question = null;
    target.tv_xiaoqu = null;
    target.rl_xiaoqu_container = null;
    target.sv_layout_container = null;
    target.ll_sub_layout_container = null;
  }
}
