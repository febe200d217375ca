/*
 * Wires the twelve injected fields of UserRegisterFragmentNew to views of the inflated layout and
 * clears them again. inject looks each id up in source, casts the view to the declared field type
 * and assigns it. reset sets every field back to null. Both methods must name the same fields as
 * the @InjectView annotations, and inject must run before onViewCreated reads any of them.
 */
package com.ixtemex.android.userinfo.register;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserRegisterFragmentNew$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.register.UserRegisterFragmentNew target, Object source) {
        View view;
        // findRequiredView throws when the id is missing and uses the quoted text to name the
        // field in its message. Each cast that follows throws ClassCastException if the layout
        // uses a different widget type for that id.
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
        target.et_phone_number = (com.ixtemex.android.widget.CleanableEditText) view;
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = (com.ixtemex.android.widget.CleanableEditText) view;
        view = finder.findRequiredView(source, R.id.et_invite_code, "field 'et_invite_code'");
        target.et_invite_code = (com.ixtemex.android.widget.CleanableEditText) view;
        view = finder.findRequiredView(source, R.id.et_vertify_code, "field 'et_vertify_code'");
        target.et_vertify_code = (com.ixtemex.android.widget.CleanableEditText) view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
        target.btn_confirm = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'btn_get_verifycode'");
        target.btn_get_verifycode = (android.widget.Button) view;
        view = finder.findRequiredView(source, R.id.cb_user_register_agreement, "field 'cb_user_register_agreement'");
        target.cb_user_register_agreement = (android.widget.CheckBox) view;
        view = finder.findRequiredView(source, R.id.cb_user_register_agreement_checkbox_container, "field 'cb_user_register_agreement_checkbox_container'");
        target.cb_user_register_agreement_checkbox_container = view;
        // The description names the field tv_user_register_agreement_checkbox2, while the id is
        // tv_cb_user_register_agreement_text2, so an error for this lookup reports the field name.
        view = finder.findRequiredView(source, R.id.tv_cb_user_register_agreement_text2, "field 'tv_user_register_agreement_checkbox2'");
        target.tv_user_register_agreement_checkbox2 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.btn_pwd_switch, "field 'btn_pwd_switch'");
        target.btn_pwd_switch = (com.ixtemex.android.widget.PasswordViewer) view;
        view = finder.findRequiredView(source, R.id.sv_layout_container, "field 'sv_layout_container'");
        // The scroll container is cast to the framework's FocusInDescendantsScrollView, which
        // onFocusChange later scrolls.
        target.sv_layout_container = (com.evrozo.framework.core.widget.FocusInDescendantsScrollView) view;
        view = finder.findRequiredView(source, R.id.ll_sub_layout_container, "field 'll_sub_layout_container'");
        target.ll_sub_layout_container = view;
    }

    public static void reset(com.ixtemex.android.userinfo.register.UserRegisterFragmentNew target) {
        target.et_phone_number = null;
        target.et_password = null;
        target.et_invite_code = null;
        target.et_vertify_code = null;
        target.btn_confirm = null;
        target.btn_get_verifycode = null;
        target.cb_user_register_agreement = null;
        target.cb_user_register_agreement_checkbox_container = null;
        target.tv_user_register_agreement_checkbox2 = null;
        target.btn_pwd_switch = null;
        target.sv_layout_container = null;
        target.ll_sub_layout_container = null;
    }
}
