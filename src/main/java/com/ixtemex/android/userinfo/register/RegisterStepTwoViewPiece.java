/*
 * Runs the registration step where the user enters the received verification code and a password
 * for the phone number held in the fragment's shared bundle. A TimeCounter counts down on the
 * resend button. Each resend posts a work-thread message carrying the send type, and the reply
 * either restarts the countdown or re-enables the button. Confirm validates the input on the UI
 * thread and posts a register message to the work thread. onSuccess then logs the user in and, 250
 * ms later, posts a UI message that opens the success page. The two error listeners restore their
 * own button and show a weak-network toast.
 */
package com.ixtemex.android.userinfo.register;

import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.response.UserAccountResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.listener.SimpleTextWatcher;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.userinfo.request.RegisterVerificationCodeRequest;
import com.ixtemex.android.userinfo.request.UserRegisterRequest;
import com.ixtemex.android.widget.CleanableEditText;
import com.ixtemex.android.widget.PasswordViewer;
import com.ixtemex.android.widget.TimeCounter;

import java.util.HashMap;

public class RegisterStepTwoViewPiece extends FragmentPresenter<UserRegisterFragment> implements View.OnClickListener, SuccessListener<UserAccountResponse>, TimeCounter.OnTimeChangeListener {

    /**
     * resendCount starts at this value, so isLongCountdown already holds. The first resend tap
     * raises it from 1 to 2, which still holds, and so the send-type dialog appears.
     */
    private static final int minResendCount = 1;
    /**
     * These values are sent as the sendType parameter of the verification-code request.
     */
    private static final String SEND_TYPE_SMS = "1";
    private static final String SEND_TYPE_VOICE = "2";
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.btn_get_verifycode)
    Button btn_get_verifycode;
    @InjectView(R.id.et_vertify_code)
    EditText et_vertify_code;
    @InjectView(R.id.userinfo_getverifycode_phone)
    TextView userinfo_getverifycode_phone;
    @InjectView(R.id.et_password)
    CleanableEditText et_password;
    @InjectView(R.id.btn_pwd_switch)
    PasswordViewer btn_pwd_switch;
    /**
     * Created and started in onViewCreated, so the resend button opens in its countdown state.
     */
    TimeCounter timeCounter;
    RegisterVerificationCodeRequest sendCodeRequest;
    UserRegisterRequest registerRequest;
    String phoneNumber;
    private int resendCount = minResendCount;
    /**
     * Integer.MAX_VALUE - 2 is 2147483645. It stays apart from Integer.MAX_VALUE, the register
     * message, and from 2147483646, which the UI handler uses for the step change.
     */
    private final int sendCodeMessageWhat = Integer.MAX_VALUE - 2;
    SuccessListener<SimpleResponse> sendCodeCallback = new SuccessListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse response) {
            // On success the countdown restarts at 60 s when isLongCountdown holds and at 30 s
            // otherwise. On failure the resend button is enabled again and the server error is
            // shown.
            if (response.isSuccess()) {
                //成功
                if (isLongCountdown()) {
                    timeCounter.setTotalTime(60 * 1000L);
                } else {
                    timeCounter.setTotalTime(30 * 1000L);
                }
                timeCounter.start();
            } else {
                //失败
                btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_resend_verify_code));
                ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode,true);
                ToastUtils.showLongToast(response.error);
            }

        }
    };


    /**
     * Enables confirm only when both fields are non-empty and validatePassword returns no tip.
     * Only et_password carries this watcher, so typing in the code field alone never changes the
     * button.
     */
    SimpleTextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(et_password.getText()) || TextUtils.isEmpty(et_vertify_code.getText()) || !TextUtils.isEmpty(UserSession.validatePassword(et_password.getText()
                                                                                                                                                        .toString()))) {
                ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, false);
            } else {
                ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, true);
            }
        }
    };

    public RegisterStepTwoViewPiece(UserRegisterFragment registerFragment) {
        super(registerFragment);
        this.registerFragment = registerFragment;
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        // The phone number must be present, because its length sets the highlight range below.
        phoneNumber = getFragment().getSharedBundle().getString("phone_number");
        btn_confirm.setText(R.string.user_account_register_now);
        SpannableString spannableStr = new SpannableString(getFragment().getString(R.string.user_account_register_phone_tips1, phoneNumber));
        // Colors two ranges of the tips string red. With an 11-digit number, the first range is 6
        // to 17 and the second starts 10 later, covering 27 to 33. setSpan throws
        // IndexOutOfBoundsException if the formatted text is shorter than that.
        int start = 6;
        int end = start + phoneNumber.length();
        spannableStr.setSpan(new ForegroundColorSpan(getColorByHelper(R.color.color_no_1_red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end + 10;
        end = start + 6;
        spannableStr.setSpan(new ForegroundColorSpan(getColorByHelper(R.color.color_no_1_red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userinfo_getverifycode_phone.setText(spannableStr);
        timeCounter = new TimeCounter();
        timeCounter.setOnTimeChangeListener(this);
        timeCounter.start();
        et_vertify_code.requestFocus();
        et_password.addTextChangedListener(passwordWatcher);
        btn_pwd_switch.bindEditText(et_password);
        btn_confirm.setOnClickListener(this);
        btn_get_verifycode.setOnClickListener(this);
        // Both buttons start disabled. onTimeChange later enables resend, and passwordWatcher
        // enables confirm.
        ViewStyleUtil.styleVerifyButton(getContext(),btn_get_verifycode, false);
        ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, false);
    }

    private boolean isLongCountdown() {
        return resendCount >= minResendCount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // When offline this returns after the helper's toast, and nothing else changes.
                if (ToastUtils.showNoNetworkIfOffline()) return;
                int vertifyCodeLength = et_vertify_code.getText().length();
                if ("".equals(et_vertify_code.getText().toString()) || vertifyCodeLength == 0) {
                    //验证码为空
                    ToastUtils.showLongToastRes(R.string.find_pwd_verifycode_null);
                    return;
                }
                // Codes shorter than 4 characters are rejected, and no upper length limit is
                // checked here.
                if (vertifyCodeLength < 4) {
                    //验证码不足4位
                    ToastUtils.showLongToastRes(R.string.illegal_verify_code);
                    return;
                }
                //验证密码
                if (UserSession.checkPasswordValid(et_password.getText().toString())) {
                    // The button stays disabled until the failure branch of onSuccess or
                    // registerErrorListener turns it back on.
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
                    btn_confirm.setEnabled(false);
                    ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, false);
                    btn_confirm.setText(R.string.user_registering);
                }
                break;

            case R.id.btn_get_verifycode:
                if (ToastUtils.showNoNetworkIfOffline()) return;
                // The count rises before the check, so it reflects the current tap.
                resendCount++;
                if (isLongCountdown()) {
                    // The countdown stops while the user picks a type. Item 0 requests a voice
                    // call and item 1 an SMS.
                    timeCounter.stop();
                    VerifyCodeTypeDialog dialog = VerifyCodeTypeDialog.getInstance(getContext());
                    dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                sendVerifyCode(SEND_TYPE_VOICE);
                            } else if (position == 1) {
                                sendVerifyCode(SEND_TYPE_SMS);
                            }
                        }
                    });
                    dialog.init();
                } else {
                    sendVerifyCode(SEND_TYPE_SMS);
                }
                break;
        }
    }

    /**
     * Disables resend while the request runs. The send type travels in msg.obj to
     * handleWorkThreadMessage.
     */
    private void sendVerifyCode(String sendType) {
        ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode,false);
        Message msg = getWorkThreadHandler().obtainMessage(sendCodeMessageWhat);
        msg.obj = sendType;
        getWorkThreadHandler().sendMessage(msg);
    }

    @Override
    public void initProtocol() {
        registerRequest = new UserRegisterRequest();
        sendCodeRequest = new RegisterVerificationCodeRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        // The invite code comes from the bundle key key_invitation_code, not from a field on this
        // screen. Failures go to registerErrorListener rather than to this object.
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("phoneNumber", phoneNumber);
            params.put("password", et_password.getText().toString());
            params.put("vCode", et_vertify_code.getText().toString());
            params.put("inviteCode", getFragment().getSharedBundle().getString("key_invitation_code"));
            registerRequest.execute(getContext(), params, this, registerErrorListener);
        } else if (msg.what == sendCodeMessageWhat) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", RegisterVerificationCodeRequest.TYPE_ONE);
            params.put("phoneNumber", phoneNumber);
            params.put("sendType", (String) msg.obj);
            params.put("inviteCode", getFragment().getSharedBundle().getString("key_invitation_code"));
            sendCodeRequest.execute(getContext(), params, sendCodeCallback,sendCodeErrorListener);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // 2147483646 is Integer.MAX_VALUE - 1. It moves to step 2 and stores the typed code under
        // verification_code, the key step three reads.
        if (msg.what == 2147483646) {
            UserRegisterFragment fragment = getFragment();
            fragment.goToStep(2);
            fragment.getSharedBundle().putString("verification_code", et_vertify_code.getText().toString());
        } else if (msg.what == 1) {
            // msg.obj carries the response data that onSuccess attached to message 1.
            UserAccountResponse.UserAccountResponseData responseData = (UserAccountResponse.UserAccountResponseData) msg.obj;
            PageNavigator.showRegisterSuccess(getFragment(), responseData,
                                              "From_Type_User_Register", getFragment().getSharedBundle().getString("key_invitation_code"), null);
        }
    }

    UserRegisterFragment registerFragment;
    @Override
    public void onSuccess(UserAccountResponse registerResponse) {
        if (registerResponse == null) return;

        String toastText = null;
        // Missing data or a failed status re-enables confirm, restores its label and style, and
        // shows the server's error text.
        if (registerResponse.data == null || registerResponse.isSuccess() == false) {
            toastText = registerResponse.error;
            btn_confirm.setEnabled(true);
            ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, true);
            btn_confirm.setText(R.string.user_account_register_now);
            btn_confirm.setBackgroundResource(R.drawable.btn_default_red);
        } else {
            // Broadcasts before login so that listeners for this action can close the login
            // screen.
            sendBroadcast("action_finish_UserLoginFragment");
            toastText = registerResponse.data.tips;
            //登录
            final String nickName = TextUtils.isEmpty(registerResponse.data.nickName) ? registerResponse
                .data.phoneNumber : registerResponse.data.nickName;
            UserSession.saveNickname(nickName);
            UserSession.login(getFragment().getSharedBundle().getString("phone_number"), registerResponse.data.token, registerResponse.data.userId,registerResponse.data.phoneNumber);
            sendBroadcast("action_login_status_change");
            // Opening the success page is delayed by 250 ms and goes through handleUIThreadMessage
            // with the response data.
            Message msg = getUIThreadHandler().obtainMessage(1);
            msg.obj = registerResponse.data;
            getUIThreadHandler().sendMessageDelayed(msg, 250);
        }

        // A missing or empty tips or error text shows no toast.
        if (toastText == null || "".equals(toastText)) return;
        ToastUtils.showLongToast(toastText);
    }

    @Override
    public void onTimeChange(long millisUntilFinished, long timeSecond) {
        // A nonzero second count shows the remaining time and keeps resend disabled. Zero shows
        // the resend label and enables the button.
        if (timeSecond != 0) {
            btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_get_verify_time_counter,
                                                                timeSecond));
            ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode,false);
        } else {
            btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_resend_verify_code));
            ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode,true);
        }
    }

    /**
     * A register request that fails to complete restores the confirm button to its enabled red
     * state and shows a weak-network toast.
     */
    ErrorListener registerErrorListener = new ErrorListener() {
        @Override
        public void onError(int protocolId, RequestError error) {
            ToastUtils.showLongToastRes(R.string.week_network_toast);
            RegisterStepTwoViewPiece.this.btn_confirm.setEnabled(true);
            ViewStyleUtil.styleRegisterButton(getContext(), RegisterStepTwoViewPiece.this.btn_confirm, true);
            RegisterStepTwoViewPiece.this.btn_confirm.setText(R.string.user_account_register_now);
            RegisterStepTwoViewPiece.this.btn_confirm.setBackgroundResource(R.drawable.btn_default_red);
        }
    };

    /**
     * A failed code request re-enables resend straight away without starting the countdown.
     */
    ErrorListener sendCodeErrorListener = new ErrorListener() {
        @Override
        public void onError(int protocolId, RequestError error) {
            RegisterStepTwoViewPiece.this.btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_resend_verify_code));
            ViewStyleUtil.styleVerifyButton(getContext(), RegisterStepTwoViewPiece.this.btn_get_verifycode, true);
            ToastUtils.showLongToastRes(R.string.week_network_toast);
        }
    };
}
