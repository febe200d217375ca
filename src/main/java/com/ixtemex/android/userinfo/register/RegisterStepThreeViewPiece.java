/*
 * Runs the last registration step, where the user sets a password and an invite code and confirms
 * to register and log in. A confirm tap is checked on the UI thread and then posted to the work
 * thread as message Integer.MAX_VALUE. There the request is built from the form and from the phone
 * number and verification code that earlier steps left in the fragment's shared bundle. The
 * outcome comes back through onSuccess or onError: on failure the confirm button is restored, and
 * on success the user is logged in and sent to the success page. A tap on the invite-code question
 * view fetches the tips text once and shows it in a dialog.
 */
package com.ixtemex.android.userinfo.register;

import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.myinvitecode.request.InviteCodeTipsRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.common.response.UserAccountResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.userinfo.request.UserRegisterRequest;
import com.ixtemex.android.widget.CleanableEditText;

import java.util.HashMap;

/**
 * The class is its own click, focus, checked-change, error and register-success listener, so all
 * of these callbacks share the bound views and registerRequest.
 */
public class RegisterStepThreeViewPiece extends FragmentPresenter<UserRegisterFragment> implements View.OnClickListener,
                                                                                                  View.OnFocusChangeListener,
                                                                                                  CompoundButton.OnCheckedChangeListener, ErrorListener, SuccessListener<UserAccountResponse> {
    @InjectView(R.id.et_login_psw)
    CleanableEditText et_login_psw;
    @InjectView(R.id.et_invite_code)
    CleanableEditText et_invite_code;
    @InjectView(R.id.et_invite_code_question)
    View et_invite_code_question;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.btn_pwd_switch)
    CheckBox btn_pwd_switch;
    /**
     * Stays null until the first tap on the question view. After that, taps skip the request and
     * reopen the dialog with whatever inviteCodeTips holds.
     */
    private InviteCodeTipsRequest inviteCodeProvider;
    UserRegisterRequest registerRequest;
    private String inviteCodeTips;
    /**
     * This what value keys the tips request. It must differ from Integer.MAX_VALUE, which
     * handleWorkThreadMessage treats as the register request.
     */
    private final int inviteCodeMessageWhat = 3;


    public RegisterStepThreeViewPiece(UserRegisterFragment registerFragment) {
        super(registerFragment);
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        btn_confirm.setOnClickListener(this);
        btn_confirm.setText(R.string.user_account_text_confirm_and_login);
        et_login_psw.setOnFocusChangeListener(this);
        et_invite_code_question.setOnClickListener(this);
        btn_pwd_switch.setOnCheckedChangeListener(this);
        // Applies the checkbox's current state once, so the password masking matches the switch
        // before any toggle happens.
        setPasswordVisible(btn_pwd_switch.isChecked());
    }

    @Override
    public void initProtocol() {
        // handleWorkThreadMessage uses registerRequest, so it must exist before a register message
        // is handled.
        registerRequest = new UserRegisterRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // validatePassword returns an error tip. A null or empty tip means the password
                // passed, because TextUtils.isEmpty treats null as empty.
                String errorTip = UserSession.validatePassword(et_login_psw.getText().toString());
                if (!TextUtils.isEmpty(errorTip)) {
                    ToastUtils.showToast(errorTip);
                } else {
                    btn_confirm.setText(R.string.user_account_text_confirm_and_login_tips);
                    btn_confirm.setBackgroundResource(R.drawable.btn_default_gray_dark);
                    btn_confirm.setEnabled(false);
                    // The form is read on the work thread; Integer.MAX_VALUE is the "register"
                    // message handled in handleWorkThreadMessage. The button stays disabled until
                    // onSuccess or onError re-enables it on failure.
                    getWorkThreadHandler().sendEmptyMessage(Integer.MAX_VALUE);
                }
                break;
            case R.id.et_invite_code_question:
                if (null == inviteCodeProvider) {
                    inviteCodeProvider = new InviteCodeTipsRequest();
                    // Only the first tap sends the tips request. In that case the dialog opens
                    // from inviteCodeCallback once the response arrives, not here.
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(inviteCodeMessageWhat);
                } else {
                    showInviteCodeDialog();
                }
                break;
        }
    }

    /**
     * Caches response.data as the tips text, so a data value that is not a String throws at the
     * cast. The tips request is given no error listener.
     */
    private SuccessListener<BaseResponse> inviteCodeCallback = new SuccessListener<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse response) {
            inviteCodeTips = (String) response.data;
            showInviteCodeDialog();
        }
    };

    /**
     * Shows a one-button dialog with the cancel button hidden. Both button callbacks are empty, so
     * the button does nothing beyond what ConfirmDialog does by itself.
     */
    private void showInviteCodeDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setTitle("邀请码说明");
        dialog.setMessage(inviteCodeTips);
        dialog.setCancelVisible(false);
        dialog.setButtonListener(new ViewClickCallback() {
            @Override
            public void onViewPressed(View v) {

            }

            @Override
            public void onViewReleased(View v) {

            }
        });
        dialog.show();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Bundle.getString returns null when a key is absent, so the phone number and
            // verification code must have been stored by earlier steps.
            params.put("phoneNumber", getFragment().getSharedBundle().getString("phone_number"));
            params.put("password", et_login_psw.getText().toString());
            params.put("inviteCode", et_invite_code.getText().toString());
            params.put("vCode", getFragment().getSharedBundle().getString("verification_code"));
            // This object is passed as both the success and the error listener, so onSuccess or
            // onError below receives the result.
            registerRequest.execute(getContext(), params, this, this);
        } else if (msg.what == inviteCodeMessageWhat) {
            inviteCodeProvider.execute(getContext(), null, inviteCodeCallback, null);
        }
    }

    @Override
    public void onSuccess(UserAccountResponse registerResponse) {
        // A null response returns early and leaves the confirm button disabled.
        if (registerResponse == null) return;

        String toastText = null;
        // Missing data or a failed status counts as a rejection: the server's error text becomes
        // the toast, and the button goes back to its enabled red state.
        if (registerResponse.data == null || !registerResponse.isSuccess()) {
            toastText = registerResponse.error;
            btn_confirm.setEnabled(true);
            btn_confirm.setText(R.string.user_account_text_confirm_and_login);
            btn_confirm.setBackgroundResource(R.drawable.btn_default_red);
        } else {
            toastText = registerResponse.data.tips;
            //登录
            final String nickName = TextUtils.isEmpty(registerResponse.data.nickName) ? registerResponse
                .data.phoneNumber : registerResponse.data.nickName;
            UserSession.saveNickname(nickName);
            // The bundle's phone number is passed first and the phone number from the response
            // last.
            UserSession.login(getFragment().getSharedBundle().getString("phone_number"), registerResponse.data.token, registerResponse.data.userId,registerResponse.data.phoneNumber);
            // Listeners hear about the login change before navigation starts.
            sendBroadcast("action_login_status_change");
            PageNavigator.showRegisterSuccess(getFragment(), registerResponse.data,
                                              "From_Type_User_Register", et_invite_code.getText().toString(), null);
        }

        // Server responses without tips or error text show no toast.
        if (toastText == null || "".equals(toastText)) return;
        ToastUtils.showLongToast(toastText);

    }

    /**
     * A request that fails to complete restores the confirm button the same way a rejection does,
     * but it shows a fixed retry message instead of server text.
     */
    @Override
    public void onError(int protocolId, RequestError error) {
        btn_confirm.setEnabled(true);
        btn_confirm.setText(R.string.user_account_text_confirm_and_login);
        btn_confirm.setBackgroundResource(R.drawable.btn_default_red);
        ToastUtils.showToast("注册失败，请重试");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        UserRegisterFragment fragment = getFragment();
        // Acts only while the fragment reports step 2 and only when the view gains focus; losing
        // focus is ignored.
        if (fragment.getStep() == 2 && hasFocus) {
            switch (v.getId()) {
                case R.id.et_login_psw_confirm:
                    String errorTip = UserSession.validatePassword(et_login_psw.getText().toString());
                    if (!TextUtils.isEmpty(errorTip)) {
                        ToastUtils.showToast(errorTip);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_pwd_switch:
                setPasswordVisible(isChecked);
                break;
        }
    }

    /**
     * HideReturnsTransformationMethod shows the password as typed, and
     * PasswordTransformationMethod masks each character.
     */
    private void setPasswordVisible(boolean visible) {
        if (visible) {
            et_login_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_login_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
