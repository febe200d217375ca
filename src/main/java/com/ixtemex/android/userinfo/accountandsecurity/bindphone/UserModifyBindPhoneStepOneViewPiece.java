/*
 * Runs the first step of changing the bound phone: it shows the currently bound number masked,
 * requests a verification code for that number and submits the entered code. Clicks save the input
 * and post message ids to the worker handler, whose handler builds the parameter map and executes
 * the request. The success listeners react to each response; an accepted code posts a UI message
 * that stores the code in the fragment's shared bundle and switches to step two. The countdown
 * timer drives the get-code button's text and style.
 */
package com.ixtemex.android.userinfo.accountandsecurity.bindphone;

import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.ixtemex.android.widget.CleanableEditText;
import com.ixtemex.android.widget.TimeCounter;

import java.util.HashMap;

public class UserModifyBindPhoneStepOneViewPiece extends FragmentPresenter<UserModifyBindPhoneFragment> implements View.OnClickListener, TimeCounter.OnTimeChangeListener {

    private static final String logTag = UserModifyBindPhoneStepOneViewPiece.class.getName();

    //当前界面的view
	@InjectView(R.id.userinfo_bind_phone)
	TextView userinfo_bind_phone;
	@InjectView(R.id.btn_confirm)
	Button btn_confirm;
	@InjectView(R.id.et_vertify_code)
	CleanableEditText et_vertify_code;
    @InjectView(R.id.btn_get_verifycode)
    Button btn_get_verifycode;	//获取验证码
	@InjectView(R.id.tv_contact_client_alarm_tips)
	TextView tv_contact_client_alarm_tips;

    //数值类型和变量
    private final int getCodeMsgId = 2147483645;
    /**
     * Filled from the input on confirm and read later by the worker and by the next-step handler,
     * so both use the same code even if the field is edited in between.
     */
    private String verifyCode = "";
    
    //网络接口实例
    RegisterVerificationCodeRequest verifyCodeApi;
    ModifyBindPhoneRequest submitApi;
    
    //counter
    TimeCounter countdownTimer;
    
	public UserModifyBindPhoneStepOneViewPiece(UserModifyBindPhoneFragment fragment) {
		super(fragment);
	}

    @Override
    public void initProtocol() {
        verifyCodeApi = new RegisterVerificationCodeRequest();
        submitApi = new ModifyBindPhoneRequest();
    }

    @Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);

		// The number is masked by UserSession.maskPhone before it is put into the HTML-formatted
		// string resource.
		userinfo_bind_phone.setText(Html.fromHtml(getContext().getString(R.string.user_info_bind_phone, UserSession.maskPhone(UserSession.getPhone()))));

		btn_confirm.setOnClickListener(this);
        btn_get_verifycode.setOnClickListener(this);

		countdownTimer = new TimeCounter();
		countdownTimer.setOnTimeChangeListener(this);

        btn_confirm.setText(R.string.user_account_next_step);
		et_vertify_code.requestFocus();
        tv_contact_client_alarm_tips.setText(getContext().getString(R.string.user_contact_client_alarm_tips, AppUrls.getServicePhone()));

		ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, true);
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.btn_confirm:
				// An empty code only shows a toast; no request is made and the button stays
				// usable.
				if(TextUtils.isEmpty(et_vertify_code.getText().toString()))
				{
                    ToastUtils.showLongToastRes(R.string.user_alarm_input_verify_code);
				}
				else
				{
                    verifyCode = et_vertify_code.getText().toString();
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
                    // Disabling the button blocks a second submit while the request runs;
                    // submitCallback enables it again on failure.
                    btn_confirm.setEnabled(false);
                    btn_confirm.setText(R.string.user_info_commit_ing_tips);
                }
				break;
	        case R.id.btn_get_verifycode:
	            // The counter starts and the button is styled inactive before the request is
	            // queued, so the button looks busy while the code is requested.
	            countdownTimer.start();
	            ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, false);
	            getWorkThreadHandler().sendEmptyMessageAfterRemove(getCodeMsgId);
				break;
			default:
				break;
		}
	}

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if(msg.what == Integer.MAX_VALUE)
        {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("userId", UserSession.getUserId());
            // Step one sends the session's current number as phoneNumber with an empty oldMobile;
            // the only user input it sends is the captcha.
            requestParams.put("oldMobile", "");
            requestParams.put("phoneNumber", UserSession.getPhone());
            requestParams.put("token", UserSession.getUserToken());
            requestParams.put("captcha", verifyCode);
            submitApi.execute(getContext(), requestParams, submitCallback, null);
        }
        else if(msg.what == getCodeMsgId)
        {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("userId", UserSession.getUserId());
            // Asks for a code of TYPE_THREE to be sent to the currently bound number.
            requestParams.put("type", RegisterVerificationCodeRequest.TYPE_THREE);
            requestParams.put("phoneNumber", UserSession.getPhone());
            verifyCodeApi.execute(getContext(), requestParams, sendCodeCallback, null);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if(msg.what == 2147483646)//go to next step
        {
            UserModifyBindPhoneFragment fragment = getFragment();
            // The code goes into the shared bundle under "oldCaptcha" before showStep(1). Step
            // two's onViewCreated reads this key and later submits the value as oldCaptcha.
            fragment.getSharedBundle().putString("oldCaptcha", verifyCode);
            fragment.showStep(1);
        }
    }

    /**
     * 修改绑定手机
     */
    SuccessListener<SimpleResponse> submitCallback = new SuccessListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse result) {
                // A null or unsuccessful result puts the button back in its "next step" state; the
                // server's error text is shown only when it is present.
                if(result == null || !result.isSuccess())
                {
                    btn_confirm.setEnabled(true);
                    btn_confirm.setText(R.string.user_account_next_step);
                    if(result != null && !TextUtils.isEmpty(result.error))
                    {
                        ToastUtils.showLongToast(result.error);
                    }
                }
                else
                {
                    // On success the switch to step two is posted to the UI handler, where
                    // handleUIThreadMessage performs it.
                    getUIThreadHandler().sendEmptyMessageAfterRemove(2147483646);
                }
        }
    };

    /**
     * 获取验证码
     */
    SuccessListener<SimpleResponse> sendCodeCallback = new SuccessListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse result) {
            if(result.isSuccess())
            {
                // A successful send restarts the counter with a total of 30000L, and onTimeChange
                // then shows the countdown.
                countdownTimer.setTotalTime(30000L);
                countdownTimer.start();
            }
            else
            {//重新获取验证码
                // On failure the button offers a resend and becomes active again right away.
                btn_get_verifycode.setText(getResources().getString(R.string.user_account_text_resend_verify_code));
                ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, true);
            }
        }
    };

	@Override
	public void onTimeChange(long timeMillis, long timeSecond) {
		// For example, with 12 seconds left the button shows the counter text with 12 and stays
		// inactive; at 0 it turns into an active resend button.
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
