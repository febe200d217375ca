/*
 * First registration step. It collects a phone number and an invite code, requires the agreement
 * checkbox, and asks the server to send a verification code. A confirm tap is validated on the UI
 * thread, then posted to the worker handler, which sends the request with this piece as both
 * success and error listener. A successful reply posts a UI message that stores the phone number
 * and invite code in the fragment's shared bundle and moves the fragment to step index 1. Error
 * and failure replies restore the confirm button's style and label. A text watcher restyles the
 * button as the number becomes valid or invalid.
 */
package com.ixtemex.android.userinfo.register;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.aggrement.UserAggrementFragment;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.listener.SimpleTextWatcher;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.userinfo.request.RegisterVerificationCodeRequest;
import com.ixtemex.android.widget.CleanableEditText;

import java.util.HashMap;

/**
 * 注册界面第一步.
 */
public class RegisterStepOneViewPiece extends FragmentPresenter<UserRegisterFragment> implements
        View.OnClickListener, ErrorListener, SuccessListener<SimpleResponse> {
    /**
     * Filled by the generated injector, so these fields are non-null only after injection, which
     * onViewCreated relies on.
     */
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;

    @InjectView(R.id.cb_user_register_agreement)
    CheckBox cb_user_register_agreement;
    @InjectView(R.id.cb_user_register_agreement_checkbox_container)
    View cb_user_register_agreement_checkbox_container;
    @InjectView(R.id.tv_cb_user_register_agreement_text2)
    TextView tv_user_register_agreement_checkbox2;
    @InjectView(R.id.tv_cb_user_register_agreement_text1)
    TextView tv_user_register_agreement_checkbox1;

    @InjectView(R.id.et_phone_number)
    CleanableEditText et_phone_number;

    @InjectView(R.id.et_invite_code)
    CleanableEditText et_invite_code;

    /**
     * Created in initProtocol and executed on the worker thread.
     */
    RegisterVerificationCodeRequest verifyCodeProtocol;
    /**
     * Filled by responseCallback and shown by showInviteCodeDialog.
     */
    private String inviteInfo;

    public RegisterStepOneViewPiece(UserRegisterFragment uiFragment) {
        super(uiFragment);
    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        btn_confirm.setOnClickListener(this);
        btn_confirm.setText(R.string.user_account_text_get_verify);

        tv_user_register_agreement_checkbox2.setOnClickListener(this);
        cb_user_register_agreement_checkbox_container.setOnClickListener(this);
        et_phone_number.addTextChangedListener(phoneTextWatcher);

        et_phone_number.requestFocus();
        // The button starts in the inactive style until the phone watcher sees a valid number.
        ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, false);
    }

    @Override
    public void initProtocol() {
        verifyCodeProtocol = new RegisterVerificationCodeRequest();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // Checks run in order: network first, then the agreement box, then the phone format.
            // Each failure shows its own toast and stops.
            if (ToastUtils.showNoNetworkIfOffline()) {
                return;
            }
            if (cb_user_register_agreement.isChecked()) {
                if (UserSession.checkMobileOrToast(et_phone_number.getText().toString(),
                        getContext().getString(R.string.phone_num_not_right))) {
                    // Switches to the inactive style and the getting-code label. onError and a
                    // failed onSuccess switch both back.
                    ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, false);
                    btn_confirm.setText(R.string.getting_vertify_code);

                    // Integer.MAX_VALUE is the code that handleWorkThreadMessage matches, so the
                    // request is built on the worker thread.
                    getWorkThreadHandler().sendEmptyMessage(Integer.MAX_VALUE);
                }
            } else {
                ToastUtils.showRes(R.string.toast_user_register_agreement_uncheck);
            }
        } else if (v.getId() == R.id.tv_cb_user_register_agreement_text2) {
            startFragment(UserAggrementFragment.class, null);
        } else if (v.getId() == R.id.cb_user_register_agreement_checkbox_container) {
            // Tapping anywhere in the container toggles the checkbox.
            cb_user_register_agreement.toggle();
        }

    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("phoneNumber", et_phone_number.getText().toString());
            // The request carries the phone number, the TYPE_ONE type and the invite code, which
            // may be empty.
            requestParams.put("type", RegisterVerificationCodeRequest.TYPE_ONE);
            requestParams.put("inviteCode", et_invite_code.getText().toString());
            verifyCodeProtocol.execute(getContext(), requestParams, this, this);

        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // Integer.MAX_VALUE - 1 is the step-advance code posted by onSuccess.
        if (msg.what == 0x7fffffff - 1) {
            UserRegisterFragment fragment = getFragment();
            fragment.getSharedBundle().putString("phone_number",
                    et_phone_number.getText().toString());
            fragment.getSharedBundle().putString("key_invitation_code",
                    et_invite_code.getText().toString());
            fragment.goToStep(1);
        }
    }

    // 请求短信获取失败监听
    @Override
    public void onError(int requestCode, RequestError error) {
        // Any request error shows the weak-network toast, whatever its cause.
        ToastUtils.showRes(R.string.week_network_toast);
        ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, true);
        btn_confirm.setText(R.string.user_account_text_get_verify);
    }

    // 请求短信获取结果回调
    @Override
    public void onSuccess(SimpleResponse response) {
        // A null response changes nothing, so the button keeps its getting-code state.
        if (response != null) {
            if (response.isSuccess()) {
                getUIThreadHandler().sendEmptyMessageAfterRemove(0x7fffffff - 1);
            } else {
                // Error code 101 gets the fixed illegal-mobile text. Any other failure shows the
                // server's error string.
                if (response.errCode == 101) {
                    ToastUtils.showLongToastRes(R.string.illegal_mobile);
                } else {
                    ToastUtils.showLongToast(response.error);
                }
                ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, true);
                btn_confirm.setText(R.string.user_account_text_get_verify);
            }
        }

    }

    private SuccessListener<BaseResponse> responseCallback = new SuccessListener<BaseResponse>() {

        @Override
        public void onSuccess(BaseResponse data) {
            // Expects the response data to be a String holding the invite-code explanation.
            inviteInfo = (String) data.data;
            showInviteCodeDialog();
        }

    };

    SimpleTextWatcher phoneTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The button is styled active only when the field is non-empty and AppUtil accepts it
            // as a mobile number.
            if (!TextUtils.isEmpty(et_phone_number.getText())
                    && AppUtil.isValidMobile(et_phone_number.getText().toString())) {
                ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, true);
            } else {
                ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, false);
            }
            // Each edit that leaves more than 11 characters shows the wrong-number toast again.
            if (et_phone_number.getText().length() > 11) {
                ToastUtils.showMessage(getContext().getString(R.string.phone_num_not_right));
            }
        };
    };

    private void showInviteCodeDialog() {

        // Single-button dialog. Its callbacks are empty, so button presses follow only
        // ConfirmDialog's own behaviour.
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setTitle("邀请码说明");
        dialog.setMessage(inviteInfo);
        dialog.setCancelVisible(false);
        dialog.setButtonListener(new ViewClickCallback() {
            @Override
            public void onViewReleased(View v) {
            }

            @Override
            public void onViewPressed(View v) {
            }
        });
        dialog.show();
    }
}
