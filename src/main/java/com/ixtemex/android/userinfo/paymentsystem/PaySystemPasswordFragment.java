/*
 * Drives a numeric payment-password screen through a five-step state machine held in editStatus.
 * Set mode (account status 2 or 3) asks for a new password twice. Modify mode asks for the old
 * password, verifies it with the server, then asks twice for the new one. Reset mode (status 4)
 * starts directly at the new-password steps. A DigitalKeyboard feeds digits into the grid view;
 * when the grid fills, a delayed UI message calls onPasswordInputComplete, which advances the step
 * and clears the grid. Requests run from the work-thread handler, and their callbacks post results
 * to the UI-thread handler, which stores a token, changes the step or closes the fragment.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleVertifyResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.BroadcastUtil;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.userinfo.request.CheckPaysystemPasswordRequest;
import com.ixtemex.android.userinfo.request.ModifyPaysystemPasswordByPasswordRequest;
import com.ixtemex.android.userinfo.request.ModifyPaysystemPasswordBySafeQuestionRequest;
import com.ixtemex.android.userinfo.request.SetPaysystemPasswordRequest;
import com.ixtemex.android.widget.digitalkeyboard.DigitalKeyboard;
import com.ixtemex.android.widget.gridpasswordview.OnKeyboardShowListener;
import com.ixtemex.android.widget.gridpasswordview.OnPasswordChangedListener;
import com.ixtemex.android.widget.gridpasswordview.IxtemexGridPasswordView;

import java.util.HashMap;

/**
 * The mode is read from the "key_paysystem_account_status" argument on every check rather than
 * cached, so getArguments() must be non-null whenever a mode check runs.
 */
public class PaySystemPasswordFragment extends AbstractPaySystemFragment implements View.OnClickListener {

    @InjectView(R.id.gpv_passwordType)
    IxtemexGridPasswordView gpv_passwordType;
    @InjectView(R.id.dk_password)
    DigitalKeyboard dk_password;

    @InjectView(R.id.tv_tips)
    TextView tv_tips;
    @InjectView(R.id.tv_password_forget)
    TextView tv_password_forget;

    private SetPaysystemPasswordRequest setPasswordRequest;
    private CheckPaysystemPasswordRequest verifyPasswordRequest;
    private ModifyPaysystemPasswordByPasswordRequest modifyPasswordRequest;
    private ModifyPaysystemPasswordBySafeQuestionRequest resetPasswordRequest;

    /**
     * MSG_VERIFY_OLD_PASSWORD, MSG_SET_PASSWORD and MSG_MODIFY_PASSWORD are sent to the
     * work-thread handler and start requests; the other five are sent to and handled by the
     * UI-thread handler.
     */
    private static final int MSG_VERIFY_OLD_PASSWORD = 1;
    private static final int MSG_SET_PASSWORD = 2;
    private static final int MSG_MODIFY_PASSWORD = 3;
    private static final int MSG_VERIFY_OLD_SUCCESS = 4;
    private static final int MSG_SET_SUCCESS = 5;
    private static final int MSG_MODIFY_SUCCESS = 6;
    private static final int MSG_ERROR = 7;
    private static final int MSG_AUTO_SUBMIT = 8;

    /**
     * Token returned by a successful old-password check; getToken prefers it over the "key_token"
     * argument whenever it is non-empty.
     */
    private String accessToken;

    /**
     * firstPassword keeps the first of two entries so it can be compared with the confirming
     * entry; oldPassword keeps the step-2 entry, sent as oldSafePassword when modifying.
     */
    private String firstPassword;
    private String oldPassword;

    /**
     * Current step, 0 to 4: 0 and 1 are the first and confirming entry in set mode, 2 is the
     * old-password entry, and 3 and 4 are the first and confirming new entry in modify or reset
     * mode.
     */
    private int editStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied against container.
        return inflater.inflate(R.layout.paysystem_password_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleBarText(R.string.title_user_account_vertify);

        // Digit keys append only while the grid is shorter than its length, so presses after it
        // fills are dropped; the back key removes the last digit.
        dk_password.setOnKeyClickListener(new DigitalKeyboard.onKeyClickListener() {

            @Override
            public void onDigitalKeyClick(int keyCode) {
                if (gpv_passwordType.getPasswordInputLength() < gpv_passwordType
                        .getPasswordLength()) {
                    gpv_passwordType.appendPassword(String.valueOf(keyCode));
                }
            }

            @Override
            public void onBackKeyClick() {
                gpv_passwordType.deletePasswordFromLast();
            }
        });

        gpv_passwordType.setOnPasswordChangedListener(new OnPasswordChangedListener() {

            @Override
            public void onMaxLength(String psw) {

            }

            @Override
            public void onChanged(String psw) {
                if (gpv_passwordType.getPasswordInputLength() == gpv_passwordType
                        .getPasswordLength()) {
                    // The 100 ms delay moves submission out of this change callback;
                    // onPasswordInputComplete, which ends by clearing the grid, then runs from the
                    // UI handler.
                    getUIThreadHandler().sendEmptyMessageDelayed(MSG_AUTO_SUBMIT, 100);
                }
            }
        });

        gpv_passwordType.setOnKeyboardShowListener(new OnKeyboardShowListener() {

            @Override
            public void onChanged(boolean isShow) {
                // Only a show request is forwarded; a hide request leaves the keyboard as it is.
                if (isShow) {
                    dk_password.showKeyboard();
                }
            }
        });

        // Starting step by mode: set mode starts at 0, reset mode at 3 because no old password is
        // asked, and modify mode at 2.
        if (isSetPasswordMode()) {
            setEditStatus(0);
        } else if(isResetMode()){
            setEditStatus(3);
        }else {
            setEditStatus(2);
        }

        // Applied after setEditStatus, which hides the link except at step 2; either way the link
        // ends visible only in modify mode.
        tv_password_forget.setVisibility((isSetPasswordMode() || isResetMode()) ? View.GONE : View.VISIBLE);
        tv_password_forget.setOnClickListener(this);
    }

    /**
     * The work-thread branches call these four objects, so they must exist before the first full
     * entry is submitted.
     */
    @Override
    public void initProtocol() {
        setPasswordRequest = new SetPaysystemPasswordRequest();
        verifyPasswordRequest = new CheckPaysystemPasswordRequest();
        modifyPasswordRequest = new ModifyPaysystemPasswordByPasswordRequest();
        resetPasswordRequest = new ModifyPaysystemPasswordBySafeQuestionRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        // Runs on the work thread; msg.obj is the value from getEncryptPassword, sent with
        // isMd5Pwd "1" and with the token from getToken.
        if (msg.what == MSG_SET_PASSWORD) {
            String password = (String) msg.obj;
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("uid", UserSession.getUserId());
            requestParams.put("token", getToken());
            requestParams.put("safePassword", password);
            requestParams.put("isMd5Pwd", "1");
            setPasswordRequest.execute(getContext(), requestParams, setCallback, null);
        } else if (msg.what == MSG_VERIFY_OLD_PASSWORD) {
            String password = (String) msg.obj;
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("uid", UserSession.getUserId());
            requestParams.put("safePassword", password);
            requestParams.put("isMd5Pwd", "1");
            verifyPasswordRequest.execute(getContext(), requestParams, verifyCallback, null);
        } else if (msg.what == MSG_MODIFY_PASSWORD) {
            String password = (String) msg.obj;
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("uid", UserSession.getUserId());
            requestParams.put("token", getToken());
            requestParams.put("safePassword", password);
            requestParams.put("isMd5Pwd", "1");

            // Reset mode omits oldSafePassword because no old password was entered; modify mode
            // sends the entry saved at step 2.
            if(isResetMode()){
                resetPasswordRequest.execute(getContext(), requestParams, modifyCallback, null);
            } else {
                requestParams.put("oldSafePassword", oldPassword);
                modifyPasswordRequest.execute(getContext(), requestParams, modifyCallback, null);
            }
        }
    }

    /**
     * @see #MSG_VERIFY_OLD_SUCCESS
     */
    SuccessListener<SimpleVertifyResponse> verifyCallback = new SuccessListener<SimpleVertifyResponse>() {

        // Hides the step-2 progress. A success posts the reply data as MSG_VERIFY_OLD_SUCCESS; a
        // failure toasts the error and leaves the step at 2, so the old password can be entered
        // again; a null reply does nothing more.
        @Override
        public void onSuccess(SimpleVertifyResponse response) {
            IxtemexApplication.hideProgress();
            if (response != null && response.isSuccess()) {
                Message msg = getUIThreadHandler().obtainMessage(MSG_VERIFY_OLD_SUCCESS);
                msg.obj = response.data;
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else if (response != null) {
                // A null response skips this branch, so response.error is only read when present.
                ToastUtils.showLongToast(response.error);
            }
        }
    };

    /**
     * @see #MSG_SET_SUCCESS
     */
    SuccessListener<SimpleVertifyResponse> setCallback = new SuccessListener<SimpleVertifyResponse>() {

        // A failed set toasts but leaves editStatus at 1 with firstPassword kept, so the next full
        // entry is checked against the same first entry and resubmitted.
        @Override
        public void onSuccess(SimpleVertifyResponse response) {
            IxtemexApplication.hideProgress();
            if (response != null && response.isSuccess()) {
                Message msg = getUIThreadHandler().obtainMessage(MSG_SET_SUCCESS);
                msg.obj = response.data;
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else if (response != null) {
                ToastUtils.showLongToast(response.error);
            }
        }
    };

    /**
     * @see #MSG_MODIFY_SUCCESS
     */
    SuccessListener<SimpleVertifyResponse> modifyCallback = new SuccessListener<SimpleVertifyResponse>() {

        // Unlike the verify and set callbacks, any failure here, a null reply included, posts
        // MSG_ERROR, which returns the user to step 3 to enter the new password twice again.
        @Override
        public void onSuccess(SimpleVertifyResponse response) {
            IxtemexApplication.hideProgress();
            if (response != null && response.isSuccess()) {
                Message msg = getUIThreadHandler().obtainMessage(MSG_MODIFY_SUCCESS);
                msg.obj = response.data;
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else {
                getUIThreadHandler().sendEmptyMessage(MSG_ERROR);
                if (response != null) {
                    ToastUtils.showLongToast(response.error);
                }
            }

        }
    };

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // Stores the returned token when data is present, then moves to step 3 outside set mode;
        // the verify request is only sent from step 2, which set mode never reaches.
        if (msg.what == MSG_VERIFY_OLD_SUCCESS) {
            SimpleVertifyResponse.SimpleVertifyData data = (SimpleVertifyResponse.SimpleVertifyData) msg.obj;
            if (data != null) {
                accessToken = data.token;
            }
            if (!isSetPasswordMode()) {
                setEditStatus(3);
            }
        } else if (msg.what == MSG_SET_SUCCESS) {
            // Set and modify success both broadcast through BroadcastUtil with 1, show their own
            // toast, and close the fragment.
            BroadcastUtil.sendOrderEvaluateSuccess(getContext(), 1);
            ToastUtils.showLongToastRes(R.string.paysystem_password_setting_success);
            finishFragment();
        } else if (msg.what == MSG_MODIFY_SUCCESS) {
            BroadcastUtil.sendOrderEvaluateSuccess(getContext(), 1);
            ToastUtils.showLongToastRes(R.string.paysystem_password_modify_success);
            finishFragment();
        } else if(msg.what == MSG_ERROR){
            setEditStatus(3);
        } else if (msg.what == MSG_AUTO_SUBMIT) {
            onPasswordInputComplete();
        }
    }

    /**
     * Changes only the step and the prompt; the grid is cleared by the caller. The forget link is
     * hidden first and shown again only for step 2, and a value outside 0 to 4 leaves the prompt
     * text as it was.
     */
    private void setEditStatus(int passwordEditStatus) {
        editStatus = passwordEditStatus;

        tv_password_forget.setVisibility(View.GONE);

        if (passwordEditStatus == 0) {
            tv_tips.setText(R.string.paysystem_password_input_tips);
        } else if (passwordEditStatus == 1) {
            tv_tips.setText(R.string.paysystem_password_input_confirm_tips);
        } else if (passwordEditStatus == 2) {
            tv_tips.setText(R.string.paysystem_old_password_input_tips);
            tv_password_forget.setVisibility(View.VISIBLE);
        } else if (passwordEditStatus == 3) {
            tv_tips.setText(R.string.paysystem_new_password_input_tips);
        } else if (passwordEditStatus == 4) {
            tv_tips.setText(R.string.paysystem_new_password_input_confirm_tips);
        }
    }

    /**
     * Status 2 or 3 means set mode and 4 means reset mode; any other value, including 0 when the
     * key is absent from the arguments, means modify mode.
     */
    private boolean isSetPasswordMode() {
        int paySystemAccountStatus = getArguments().getInt(
                "key_paysystem_account_status");
        return (paySystemAccountStatus == 3 || paySystemAccountStatus == 2);
    }

    private boolean isResetMode(){
        int paySystemAccountStatus = getArguments().getInt(
                "key_paysystem_account_status");
        return paySystemAccountStatus == 4;
    }

    /**
     * Called once the grid is full. Example in modify mode: the old entry at step 2 sends a verify
     * and becomes step 3 on success; a new entry moves to step 4; the same entry again sends
     * MSG_MODIFY_PASSWORD, while a different one returns to step 3 with a toast.
     */
    private void onPasswordInputComplete() {

            if (isSetPasswordMode()) {
                if (editStatus == 0) {
                    // 设置密码：第一次输入
                    firstPassword = gpv_passwordType.getEncryptPassword();
                    setEditStatus(1);
                } else if (editStatus == 1) {
                    // 设置密码：第二次输入
                    String confimrPassword = gpv_passwordType.getEncryptPassword();
                    // A missing first entry or a mismatch restarts set mode at step 0, so both
                    // entries must be typed again.
                    if (firstPassword != null && firstPassword.equals(confimrPassword)) {
                        IxtemexApplication.showProgress(getContext(),
                                getResources().getString(R.string.paysystem_password_setting));
                        Message msg = getWorkThreadHandler().obtainMessage(MSG_SET_PASSWORD);
                        msg.obj = confimrPassword;
                        getWorkThreadHandler().sendMessage(msg);
                    } else {
                        setEditStatus(0);
                        ToastUtils.showToastRes(R.string.paysystem_password_not_the_same);
                    }
                }
            } else {
                if (editStatus == 2) {
                    // 旧密码验证
                    IxtemexApplication.showProgress(getContext(),
                            getResources().getString(R.string.paysystem_password_checking));
                    Message msg = getWorkThreadHandler().obtainMessage(MSG_VERIFY_OLD_PASSWORD);
                    msg.obj = gpv_passwordType.getEncryptPassword();
                    getWorkThreadHandler().sendMessage(msg);

                    // Kept for MSG_MODIFY_PASSWORD. The step stays 2 until the success message
                    // moves it to 3, so another full entry before then sends another verify.
                    oldPassword = gpv_passwordType.getEncryptPassword();
                } else if (editStatus == 3) {
                    // 修改密码：重新设置第一次输入
                    firstPassword = gpv_passwordType.getEncryptPassword();
                    setEditStatus(4);
                } else if (editStatus == 4) {
                    // 修改密码：重新设置第二次输入
                    String confimrPassword = gpv_passwordType.getEncryptPassword();
                    if (firstPassword != null && firstPassword.equals(confimrPassword)) {
                        IxtemexApplication.showProgress(getContext(),
                                getResources().getString(R.string.paysystem_password_modifying));
                        Message msg = getWorkThreadHandler().obtainMessage(MSG_MODIFY_PASSWORD);
                        msg.obj = confimrPassword;
                        getWorkThreadHandler().sendMessage(msg);
                    } else {
                        setEditStatus(3);
                        ToastUtils.showToastRes(R.string.paysystem_password_not_the_same);
                    }
                }
            }
        // Runs after every step, so each stage starts from an empty grid.
        gpv_passwordType.clearPassword();
    }


    @Override
    public void onClick(View v) {
        // Opens the security-question check with this fragment's own arguments, removing this
        // fragment first.
        if (v.getId() == R.id.tv_password_forget) {
            startFragmentBeforeRemoveSelf(PaySystemSecurityQuestionCheckFragment.class,
                    getArguments());
        }
    }

    /**
     * The "key_token" argument is used until an old-password check returns a non-empty token.
     */
    private String getToken() {
        return TextUtils.isEmpty(accessToken) ? getArguments().getString("key_token") : accessToken;
    }

    /**
     * Picks the cancel prompt by mode: set mode, reset mode or modify mode. The normal back
     * handling runs only from onViewPressed; onViewReleased does nothing.
     */
    @Override
    protected void onTitleBarLeftBtnClick(final View view) {
        String message = getString(R.string.paysystem_security_question_setting_cancel_tips);
        if(!isSetPasswordMode()){
            if(isResetMode()){
                message = getString(R.string.paysystem_password_reset_cancel_tips);
            } else {
                message = getString(R.string.paysystem_password_modify_cancel_tips);
            }
        }
        AppUtil.showMessageDialog(getContext(), message,new ViewClickCallback(){
            @Override
            public void onViewPressed(View v) {
                PaySystemPasswordFragment.super.onTitleBarLeftBtnClick(view);
            }

            @Override
            public void onViewReleased(View v) {

            }
        });
    }

}
