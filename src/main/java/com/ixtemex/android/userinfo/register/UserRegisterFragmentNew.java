/*
 * Runs a single-page phone registration: the user types a phone number, password, invite code and
 * verification code, requests a code, then submits. onClick posts a message to the work-thread
 * handler. handleWorkThreadMessage builds a parameter map and executes either the code request,
 * answered by sendCodeCallback, or the register request, answered by this fragment's onSuccess. A
 * successful code request starts countdownTimer, whose ticks relabel the verify button. A
 * successful registration logs the user in and opens the community service tab.
 */
package com.ixtemex.android.userinfo.register;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.widget.FocusInDescendantsScrollView;
import com.ixtemex.android.R;
import com.ixtemex.android.app.aggrement.UserAggrementFragment;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.response.UserAccountResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.listener.SimpleTextWatcher;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.request.RegisterVerificationCodeRequest;
import com.ixtemex.android.userinfo.request.UserRegisterRequest;
import com.ixtemex.android.widget.CleanableEditText;
import com.ixtemex.android.widget.PasswordViewer;
import com.ixtemex.android.widget.TimeCounter;

import java.util.HashMap;

public class UserRegisterFragmentNew extends IxtemexFragment implements View.OnClickListener, View.OnFocusChangeListener, SuccessListener<UserAccountResponse>, TimeCounter.OnTimeChangeListener {


    @InjectView(R.id.et_phone_number)
    CleanableEditText et_phone_number;
    @InjectView(R.id.et_password)
    CleanableEditText et_password;
    @InjectView(R.id.et_invite_code)
    CleanableEditText et_invite_code;
    @InjectView(R.id.et_vertify_code)
    CleanableEditText et_vertify_code;

    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.btn_get_verifycode)
    Button btn_get_verifycode;
    @InjectView(R.id.cb_user_register_agreement)
    CheckBox cb_user_register_agreement;
    @InjectView(R.id.cb_user_register_agreement_checkbox_container)
    View cb_user_register_agreement_checkbox_container;
    @InjectView(R.id.tv_cb_user_register_agreement_text2)
    TextView tv_user_register_agreement_checkbox2;
    @InjectView(R.id.btn_pwd_switch)
    PasswordViewer btn_pwd_switch;
    @InjectView(R.id.sv_layout_container)
    FocusInDescendantsScrollView sv_layout_container;
    @InjectView(R.id.ll_sub_layout_container)
    View ll_sub_layout_container;
    /**
     * Both requests are created in initProtocol and stay null until that hook has run;
     * handleWorkThreadMessage depends on them.
     */
    UserRegisterRequest registerRequest;
    RegisterVerificationCodeRequest sendCodeRequest;

    /**
     * This message code is kept apart from Integer.MAX_VALUE, which handleWorkThreadMessage treats
     * as the register request.
     */
    private final int sendCodeWhat = Integer.MAX_VALUE - 2;
    /**
     * sendType is never reassigned in this class, so the code request always sends "1" and the
     * countdown always runs 30 seconds.
     */
    private int sendType = 1;

    TimeCounter countdownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.user_register_fragment_new, null);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_user_register);
        et_phone_number.requestFocus();

        btn_confirm.setText(getString(R.string.user_register));

        btn_confirm.setOnClickListener(this);
        btn_get_verifycode.setOnClickListener(this);
        tv_user_register_agreement_checkbox2.setOnClickListener(this);

        cb_user_register_agreement_checkbox_container.setOnClickListener(this);


        countdownTimer = new TimeCounter();
        countdownTimer.setOnTimeChangeListener(this);

        ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, false);
        ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, false);

        et_phone_number.addTextChangedListener(phoneTextWatcher);
        et_password.addTextChangedListener(phoneTextWatcher);
        et_vertify_code.addTextChangedListener(phoneTextWatcher);
        et_password.setOnFocusChangeListener(this);
        et_invite_code.setOnFocusChangeListener(this);
        btn_pwd_switch.bindEditText(et_password);
        ViewUtils.setPaddingBottom(sv_layout_container, (int) DimenUtil.dipToPx(getContext(), 1));
        // The float from dipToPx is truncated by the cast. For example, 1dp at density 2.75 gives
        // 2px, so the inner container gets 2px plus the minimum button height as bottom padding.
        ViewUtils.setPaddingBottom(ll_sub_layout_container, (int) DimenUtil.dipToPx(getContext(), 1) + getDimensionPixelSizeByHelper(R.dimen.common_btn_height_min));
    }

    @Override
    public void initProtocol() {
        registerRequest = new UserRegisterRequest();//提交注册请求
        sendCodeRequest = new RegisterVerificationCodeRequest();


    }

    @Override
    protected void initView() {
        showSoftInputMethed(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        enableSoftInputAdujustResize();
        // the countdown would tick on into a detached fragment, and a tick already queued still arrives
        countdownTimer.stop();
        countdownTimer.setOnTimeChangeListener(null);
    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            //需要提示用户同意或不同意用户协议
            if (cb_user_register_agreement.isChecked()) {
                // The && skips the password check when the number fails. The button is disabled
                // only when both checks pass, so a second tap cannot queue another register
                // request; onSuccess enables it again only on a failed response.
                if (UserSession.checkMobileOrToast(et_phone_number.getText().toString(), getContext().getString(R.string.phone_num_not_right)) && UserSession.checkPasswordValid(et_password.getText().toString())) {
                    btn_confirm.setEnabled(false);
                    getWorkThreadHandler().sendEmptyMessage(Integer.MAX_VALUE);
                }
            } else {
                ToastUtils.showRes(R.string.toast_user_register_agreement_uncheck);
            }
        } else if (v.getId() == R.id.btn_get_verifycode) {
            if (UserSession.checkMobileValid(et_phone_number.getText().toString())) {
                // The verify button takes its disabled style at once. The failure branch of
                // sendCodeCallback or the countdown reaching zero enables it again.
                ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, false);
                getWorkThreadHandler().sendEmptyMessageAfterRemove(sendCodeWhat);
            }


        } else if (v.getId() == R.id.tv_cb_user_register_agreement_text2) {
            startFragment(UserAggrementFragment.class, null);
        } else if (v.getId() == R.id.cb_user_register_agreement_checkbox_container) {
            // A tap anywhere on the container toggles the checkbox, and the confirm branch above
            // reads that state.
            cb_user_register_agreement.toggle();
        }
    }


    /**
     * A success result starts the countdown; with sendType 1 it runs 30 * 1000 = 30000 ms. A
     * failed result stops the timer, enables the verify button again and shows the server's error
     * text.
     */
    SuccessListener<SimpleResponse> sendCodeCallback = new SuccessListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse response) {
            if (response.isSuccess()) {
                if (sendType == 1) {
                    countdownTimer.setTotalTime(30 * 1000);
                } else {
                    countdownTimer.setTotalTime(60 * 1000);
                }
                countdownTimer.start();
            } else {
                countdownTimer.stop();
                ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, true);
                ToastUtils.showLongToast(response.error);
            }
        }
    };

    @Override
    public void onTimeChange(long curTime, long remainsecond) {
        // A nonzero remainsecond, such as 25, is formatted into the countdown label while the
        // button keeps its disabled style. Zero switches the button to the resend label and the
        // enabled style.
        if (remainsecond != 0) {//倒计时还在继续
            btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_get_verify_time_counter, remainsecond));
            ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, false);

        } else {//倒计时结束
            btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_resend_verify_code));
            ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, true);
        }
    }


    @Override
    public void handleWorkThreadMessage(Message msg) {
        // The parent handler runs first. msg.what then picks the request, and any other code is
        // left to the parent alone.
        super.handleWorkThreadMessage(msg);
        if (msg.what == Integer.MAX_VALUE) {
            // The fields are read into a fresh map when the message is handled, so the request
            // carries the text at that moment, not at the moment of the tap.
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("phoneNumber", et_phone_number.getText().toString());
            requestParams.put("password", et_password.getText().toString());
            requestParams.put("inviteCode", et_invite_code.getText().toString());
            requestParams.put("vCode", et_vertify_code.getText().toString());

            registerRequest.execute(getContext(), requestParams, this, null);
        } else if (msg.what == sendCodeWhat) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("type", RegisterVerificationCodeRequest.TYPE_ONE);
            requestParams.put("phoneNumber", et_phone_number.getText().toString());
            requestParams.put("sendType", "" + sendType);
            sendCodeRequest.execute(getContext(), requestParams, sendCodeCallback, null);
        }

    }

    @Override
    public void onSuccess(UserAccountResponse response) {
        if (response != null) {
            String toast = null;
            if (response.data != null && response.isSuccess()) {
                toast = response.data.tips;
                String nickName = "";
                // The nickname falls back to the returned phone number when nickName is null or
                // empty; for example, "" gives phoneNumber.
                if (TextUtils.isEmpty(response.data.nickName)) {
                    nickName = response.data.phoneNumber;
                } else {
                    nickName = response.data.nickName;
                }
                UserSession.saveNickname(nickName);//保存用户昵称
                // The login call takes the phone number stored under "phone_number" in the shared
                // bundle, plus the token, user id and phone number from the response.
                UserSession.login(getIxtemexFragment().getSharedBundle().getString("phone_number"), response.data.token, response.data.userId, response.data.phoneNumber);
                sendBroadcast("action_login_status_change");//发出广播用户登录状态改变
                PageNavigator.openCommunityServiceTab(getIxtemexFragment());
            } else {
                toast = response.error;
                // On failure the button is enabled again and given the red background, so the user
                // can submit once more.
                btn_confirm.setEnabled(true);
                btn_confirm.setBackgroundResource(R.drawable.btn_default_red);
            }
            if (toast != null && !"".equals(toast)) {
                ToastUtils.showLongToast(toast);
            }
        }
    }

    /**
     * This watcher is created with the fragment and attached in onViewCreated to the phone,
     * password and code fields. Each edit re-checks all three fields, not only the one that
     * changed.
     */
    SimpleTextWatcher phoneTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The register button takes its enabled style only when all three fields are
            // non-empty; the invite code is not part of this rule.
            if ((!TextUtils.isEmpty(et_password.getText())) && (!TextUtils.isEmpty(et_phone_number.getText())) && (!TextUtils.isEmpty(et_vertify_code.getText()))) {//三项都已填写则注册按钮变红
                ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, true);
            } else {
                ViewStyleUtil.styleRegisterButton(getContext(), btn_confirm, false);
            }
            // On every edit to any of the three fields, the verify button's style follows
            // AppUtil.isValidMobile.
            ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, AppUtil.isValidMobile(et_phone_number.getText().toString()));
            // A number longer than 11 characters shows a toast on each further edit, but the text
            // is not trimmed.
            if (et_phone_number.getText().length() > 11) {
                ToastUtils.showToast(getContext().getString(R.string.phone_num_not_right));
            }

        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Both fields scroll the view by the minimum button height both on gaining and on losing
        // focus, because hasFocus is not checked.
        if (id == R.id.et_password || id == R.id.et_invite_code) {//如果焦点在密码输入框，那么需要上移更多
            ViewStyleUtil.scrollToY(sv_layout_container, this.getDimensionPixelSizeByHelper(R.dimen.common_btn_height_min));
        }
    }
}
