/*
 * Runs the second step of changing the bound phone. The user types a new number, requests a
 * verification code for it and submits that code together with the step-one code taken from the
 * fragment's shared bundle. Clicks validate the input and post message ids to the worker handler,
 * which builds each request's parameters and executes it. On a successful submit the new number is
 * saved to the session, a broadcast announces the change and the fragment finishes; on failure the
 * confirm button is restored.
 */
package com.ixtemex.android.userinfo.accountandsecurity.bindphone;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.userinfo.request.ModifyBindPhoneRequest;
import com.ixtemex.android.userinfo.request.RegisterVerificationCodeRequest;
import com.ixtemex.android.widget.TimeCounter;

import java.util.HashMap;

public class UserModifyBindPhoneStepTwoViewPiece extends FragmentPresenter<UserModifyBindPhoneFragment> implements View.OnClickListener, TimeCounter.OnTimeChangeListener {

    //当前界面的view
    @InjectView(R.id.et_wait_bind_phone_number)
    EditText et_wait_bind_phone_number;
    @InjectView(R.id.et_vertify_code)
    EditText et_vertify_code;
    @InjectView(R.id.btn_get_verifycode)
    Button btn_get_verifycode;  //获取验证码
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.tv_contact_client_alarm_tips)
    TextView tv_contact_client_alarm_tips;

    /**
     * Sent as the sendType parameter of the code request, where string concatenation turns it into
     * "1".
     */
    private int sendType = 1;
    /**
     * Captured from the input when confirm is clicked. The worker sends it and submitCallback
     * saves it, so both use the value that passed validation.
     */
    private String newPhoneNumber = "";
    /**
     * Set in onViewCreated from the shared bundle key "oldCaptcha"; if the key is absent,
     * Bundle.getString yields null.
     */
    private String oldCaptcha = "";//老手机的验证码

    //数值类型和变量
    private final int getCodeMsgId = 2147483645;


    //网络接口实例
    RegisterVerificationCodeRequest verifyCodeApi;
    ModifyBindPhoneRequest submitApi;

    //counter
    TimeCounter countdownTimer;

    public UserModifyBindPhoneStepTwoViewPiece(UserModifyBindPhoneFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        btn_confirm.setOnClickListener(this);
        btn_confirm.setText(R.string.user_info_commit_text);

        countdownTimer = new TimeCounter();
        countdownTimer.setOnTimeChangeListener(this);
        btn_get_verifycode.setOnClickListener(this);

        et_wait_bind_phone_number.requestFocus();

        ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, true);

        //获取老手机的验证码
        UserModifyBindPhoneFragment fragment = getFragment();
        // Step one puts this key into the bundle before it calls showStep(1).
        oldCaptcha = fragment.getSharedBundle().getString("oldCaptcha");

        tv_contact_client_alarm_tips.setText(getContext().getString(R.string.user_contact_client_alarm_tips, AppUrls.getServicePhone()));
    }

    /**
     * 获取验证码
     */
    SuccessListener<SimpleResponse> sendCodeCallback = new SuccessListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse result) {
            if(result.isSuccess())
            {
                countdownTimer.setTotalTime(30000L);
                countdownTimer.start();
            }
            else
            {//重新获取验证码
                btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_resend_verify_code));
                ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, true);
                // Unlike step one, a failed send here also shows the server's error text.
                ToastUtils.showLongToast(result.error);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_confirm:
                newPhoneNumber = et_wait_bind_phone_number.getText().toString();
                // The checks run in order: empty number, number format, empty code, code length.
                // The first failure shows its toast and stops, and the submit is queued only if
                // all of them pass; checkMobileOrToast is given the message for a bad number.
                if(TextUtils.isEmpty(newPhoneNumber))
                {
                    ToastUtils.showLongToast(getContext().getString(R.string.user_alarm_input_new_bind_number));
                }
                else if(UserSession.checkMobileOrToast(newPhoneNumber, getContext().getString(R.string.phone_num_not_right)))
                {
                    if(TextUtils.isEmpty(et_vertify_code.getText().toString()))
                    {
                        ToastUtils.showLongToastRes(R.string.find_pwd_verifycode_null);
                    }
                    else if(et_vertify_code.getText().length() < 4)
                    {
                        ToastUtils.showLongToastRes(R.string.illegal_verify_code);
                    }
                    else
                    {
                        //提交
                        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
                        // The button stays disabled until submitCallback reports a failure, so a
                        // second submit cannot start in the meantime.
                        btn_confirm.setEnabled(false);
                        btn_confirm.setText(R.string.user_info_commit_ing_tips);
                    }
                }

                break;
            case R.id.btn_get_verifycode:
                // A code is requested only for a number that passes checkMobileOrToast. The
                // counter starts and the button is styled inactive before the request is queued.
                if(UserSession.checkMobileOrToast(et_wait_bind_phone_number.getText().toString(), getContext().getString(R.string.phone_num_not_right)))
                {
                    countdownTimer.start();
                    ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, false);
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(getCodeMsgId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initProtocol() {
        submitApi = new ModifyBindPhoneRequest();
        verifyCodeApi = new RegisterVerificationCodeRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if(msg.what == Integer.MAX_VALUE)
        {
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("userId", UserSession.getUserId());
            // oldMobile is the number still held in the session and phoneNumber is the new one.
            // captcha is the code for the new number and oldCaptcha is the code from step one.
            requestParams.put("oldMobile", UserSession.getPhone());
            requestParams.put("phoneNumber", newPhoneNumber);
            requestParams.put("token", UserSession.getUserToken());
            requestParams.put("captcha", et_vertify_code.getText().toString());
            requestParams.put("oldCaptcha", oldCaptcha);
            submitApi.execute(getContext(), requestParams, submitCallback, null);
        }
        else if(msg.what == getCodeMsgId)
        {
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("userId", UserSession.getUserId());
            requestParams.put("type", RegisterVerificationCodeRequest.TYPE_THREE);
            // The number is read from the input again at send time, because newPhoneNumber is set
            // only when confirm is clicked.
            requestParams.put("phoneNumber", et_wait_bind_phone_number.getText().toString());
            requestParams.put("sendType", "" + sendType);
            verifyCodeApi.execute(getContext(), requestParams, sendCodeCallback, null);
        }
    }

    /**
     * 修改绑定手机
     */
    SuccessListener<SimpleResponse> submitCallback = new SuccessListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse result) {
            // A null or failed result restores the commit text and enables the button; the error
            // is shown only if it has text.
            if(result == null || !result.isSuccess())
            {
                btn_confirm.setEnabled(true);
                btn_confirm.setText(R.string.user_info_commit_text);
                if(result != null && !TextUtils.isEmpty(result.error))
                {
                    ToastUtils.showLongToast(result.error);
                }
            }
            else
            {
                //修改成功
                UserSession.savePhone(newPhoneNumber);
                // The session already holds the new number when the broadcast is sent, so code
                // that reacts to it can read the new value from UserSession.
                sendBroadcast("Action_Modify_bind_phone");
                ToastUtils.showLongToast(getContext().getString(R.string.user_modify_bind_phone_success_tips));
                UserModifyBindPhoneFragment fragment = getFragment();
                // finishFragment ends the whole flow here; no further step is shown after a
                // successful change.
                fragment.finishFragment();
            }
        }
    };

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if(msg.what == 2147483646)//go to next step
        {
            UserModifyBindPhoneFragment fragment = getFragment();
            fragment.showStep(2);
            fragment.getSharedBundle().putString("verification_code", et_vertify_code.getText().toString());
        }
    }

    @Override
    public void onTimeChange(long timeMillis, long timeSecond) {
        // Same button rule as step one: a nonzero second count shows the countdown and keeps the
        // button inactive, and 0 restores an active resend button.
        if(timeSecond != 0)
        {
            btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_get_verify_time_counter, timeSecond));
            ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, false);
        }
        else
        {
            btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_resend_verify_code));
            ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, true);
        }
    }
}
