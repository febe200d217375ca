/*
 * Lets the user set or change the account password by sending either a modify request or a reset
 * request. setupPasswordMode reads the fragment arguments and the AppSettings new-user flag into
 * verifyCode, modifyMode and hasPassword, and these also decide whether the old password field is
 * shown. A confirm tap checks the input, and a work-thread message then builds the request. Its
 * success callback clears the new-user flag and posts the response data to the UI thread. There a
 * reset logs the user in, and a non-null result returns to the user info tab.
 */
package com.ixtemex.android.userinfo.accountandsecurity.pwdmanager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.UserAccountResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.request.ModifyPasswordRequest;
import com.ixtemex.android.userinfo.request.ResetPasswordRequest;
import com.ixtemex.android.widget.CleanableEditText;

import java.util.HashMap;

public class UserInfoModifyOrAddPasswordFragment extends IxtemexFragment implements View.OnClickListener,
                                                                                  ErrorListener,
                                                                                  SuccessListener<UserAccountResponse> {

    @InjectView(R.id.et_input_old_password)
    CleanableEditText et_input_old_password;
    @InjectView(R.id.et_input_new_password)
    CleanableEditText et_input_new_password;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    ModifyPasswordRequest modifyPasswordProtocol;
    ResetPasswordRequest resetPasswordProtocol;
    /**
     * Set only from the vCode argument. When it is non-null, the fragment sends a reset request
     * and logs in from the result.
     */
    private String verifyCode;
    private boolean modifyMode = false;
    /**
     * Holds AppSettings.isUserNew. When true, the old password field is hidden and the session
     * phone number is sent as oldPassword.
     */
    private boolean hasPassword = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.userinfo_modify_password_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableSoftInputAdujustResize();
        setupPasswordMode();
        btn_confirm.setOnClickListener(this);
    }

    void setupPasswordMode() {
        // Read before the arguments, so hasPassword is set even when there are no arguments. In
        // that case modifyMode stays false.
        hasPassword = AppSettings.isUserNew(UserSession.getUsername());
        if (getArguments() != null) {
            verifyCode = getArguments().getString("vCode");
            modifyMode = getArguments().getBoolean("userfor_modify_password");
        }
        // Without modify mode, or with hasPassword true, the screen uses the add title and hides
        // the old password. Only modify mode with hasPassword false asks for the old password.
        if (!modifyMode) {
            setTitleBarText(R.string.title_user_password_add);
            et_input_old_password.setVisibility(View.GONE);
        } else if (hasPassword) {
            setTitleBarText(R.string.title_user_password_add);
            et_input_old_password.setVisibility(View.GONE);
        } else {
            setTitleBarText(R.string.title_user_password_modify);
            et_input_old_password.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Focuses the first visible input and opens the keyboard on it.
        if (et_input_old_password.getVisibility() == View.VISIBLE) {
            et_input_old_password.requestFocus();
            showSoftInputMethed(et_input_old_password);
        } else {
            et_input_new_password.requestFocus();
            showSoftInputMethed(et_input_new_password);
        }
    }

    @Override
    public void initProtocol() {
        modifyPasswordProtocol = new ModifyPasswordRequest();
        resetPasswordProtocol = new ResetPasswordRequest();
    }


    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        // Integer.MAX_VALUE is the message that onClick sends once the input has passed its
        // checks. The request is built and sent here, on the work thread.
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("password", et_input_new_password.getEditableText().toString());
            requestParams.put("userId", UserSession.getUserId());
            requestParams.put("token", UserSession.getUserToken());
            // With no verify code the modify request is used. oldPassword comes from the old
            // password field when hasPassword is false, and otherwise from the session phone
            // number.
            if (verifyCode == null) {
                if (!hasPassword)
                    requestParams.put("oldPassword", et_input_old_password.getEditableText().toString());
                else
                    requestParams.put("oldPassword", UserSession.getPhone());
                modifyPasswordProtocol.execute(getContext(), requestParams, this, this);
            } else {
                // getArguments is non-null here because verifyCode was read from it. The reset
                // request also needs the phone_number argument.
                requestParams.put("phoneNumber", getArguments().getString("phone_number"));
                requestParams.put("vCode", verifyCode);
                resetPasswordProtocol.execute(getContext(), requestParams, this, this);
            }

        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // 2147483646 is the message that onSuccess posts with the response data. If the data is
        // null, nothing happens and the page stays open.
        if (msg.what == 2147483646 && msg.obj != null) {
            // After a reset, the response's phone number, token and user id start a session, with
            // the phone number passed twice, and a login status broadcast is sent. A modify only
            // shows a toast.
            if (verifyCode != null) {
                UserAccountResponse.UserAccountResponseData data = (UserAccountResponse.UserAccountResponseData) msg.obj;
                UserSession
                        .login(data.phoneNumber, data.token, data.userId, data.phoneNumber);
                UserSession.saveNickname(data.nickName);
                sendBroadcast("action_login_status_change");
            } else {
                ToastUtils.showRes(R.string.modify_pwd_success);
            }
            // Both branches end by opening the user info tab.
            PageNavigator.openUserInfoTab(this);
        }
    }


    @Override
    public void onError(int protocolId, RequestError error) {}

    @Override
    public void onSuccess(UserAccountResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                // The new-user flag is cleared on every successful response. The next
                // setupPasswordMode then sees hasPassword false and, in modify mode, asks for the
                // old password.
                AppSettings.setUserIsNew(UserSession.getUsername(), false);
                Message msg = getUIThreadHandler().obtainMessage(2147483646);
                msg.obj = response.data;
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else {
                // A failed response shows the server's error text. A null response is ignored.
                ToastUtils.showToast(response.error);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // When this reports that the device is offline, the tap stops here.
            if (ToastUtils.showNoNetworkIfOffline()) return;
            // The old password is required only when that field is shown for the modify flow, that
            // is, in modify mode when hasPassword is false and there is no verify code.
            if (modifyMode && !hasPassword && verifyCode == null && TextUtils.isEmpty(et_input_old_password.getText())) {
                ToastUtils.showRes(R.string.user_old_password_input_hint);
            } else if (TextUtils.isEmpty(et_input_new_password.getText())) {
                ToastUtils.showRes(R.string.user_new_password_input_hint);
            } else {
                // validatePassword returns an error message, or empty text when the new password
                // passes. Only in that case is the work-thread request queued.
                String msg = UserSession.validatePassword(et_input_new_password.getText().toString());
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                } else
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
            }
        }
    }
}
