/*
 * Handles the SMS code step of payment verification. Tapping the get-code button requests a code
 * on the work thread, stores the returned token in verifyToken and starts a resend countdown.
 * Tapping confirm sends the user id, that token and the typed code. A successful check writes the
 * new token into the arguments under key_token and opens the next page, chosen by
 * key_paysystem_account_status. Network replies are moved to the UI handler by message codes, and
 * the submit step uses Integer.MAX_VALUE and Integer.MAX_VALUE - 1 instead of named constants.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.GetVertifyCodeResponse;
import com.ixtemex.android.common.response.SimpleVertifyResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.userinfo.request.CheckPaysystemVerificationCodeRequest;
import com.ixtemex.android.userinfo.request.GetPaysystemVerificationCodeRequest;
import com.ixtemex.android.widget.TimeCounter;

import java.util.HashMap;

/**
 * 支付系统的手机验证码
 */
public class PaySystemVertifyCodeFragment extends AbstractPaySystemFragment 
	implements SuccessListener<SimpleVertifyResponse>, DateSelectCallback, TimeCounter.OnTimeChangeListener{

	/**
	 * These codes cover requesting a code, showing its token and a failed send. Submitting uses
	 * Integer.MAX_VALUE, and showing its result uses Integer.MAX_VALUE - 1.
	 */
	private static final int MSG_REQUEST_VERIFY_CODE = 1;
	private static final int MSG_SHOW_VERIFY_TOKEN = 2;
	private static final int MSG_SEND_FAILED = 3;
	
	@InjectView(R.id.btn_confirm) 
	Button btn_confirm;
	@InjectView(R.id.btn_get_verifycode) 
	Button btn_get_verifycode;
	@InjectView(R.id.et_input_vertify_code) 
	EditText et_input_vertify_code;
	@InjectView(R.id.tv_tips) 
	TextView tv_tips;
	
	private GetPaysystemVerificationCodeRequest getVerifyCodeRequest; //支付系统短信验证码请求

	private CheckPaysystemVerificationCodeRequest submitVerifyRequest; //提交支付系统短信验证码请求
	
	private TimeCounter timeCounter;
	
	/**
	 * Stays empty until a code request succeeds, so confirming before that sends an empty token.
	 */
	private String verifyToken = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.paysystem_vertifycode_fragment, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setTitleBarText(R.string.title_user_account_vertify);

		btn_confirm.setText(R.string.common_text_commit);
		btn_confirm.setOnClickListener(clickListener);
		btn_get_verifycode.setOnClickListener(clickListener);

		// Shows the masked phone number until a code reply replaces it with the server's message.
		tv_tips.setText(getContext().getString(R.string.paysystem_vertifycode_sendingtips, 
				UserSession.maskPhone(UserSession.getPhone())));
	}
	
	@Override
	protected void initView() {
		super.initView();
		
		// onDestroyView stops this counter, so initView must have run before the view is
		// destroyed.
		timeCounter = new TimeCounter();
		timeCounter.setOnTimeChangeListener(this);
		
		showSoftInputMethed(et_input_vertify_code);
	}

	@Override
	public void initProtocol() {
		getVerifyCodeRequest = new GetPaysystemVerificationCodeRequest();
		submitVerifyRequest = new CheckPaysystemVerificationCodeRequest();
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		
		if(msg.what == Integer.MAX_VALUE){
			//后台提交短信验证码
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("uid", UserSession.getUserId());
			requestParams.put("token", verifyToken);
			requestParams.put("verifyCode", et_input_vertify_code.getText().toString());
			// This fragment's own onSuccess receives the result.
			submitVerifyRequest.execute(getContext(), requestParams, this, null);
		}else if(msg.what == MSG_REQUEST_VERIFY_CODE){
			//支付系统短信验证码请求
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("uid", UserSession.getUserId());
			getVerifyCodeRequest.execute(getContext(), requestParams, getVerifyCodeCallback, null);
		}
	}
	
	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		
		if(msg.what == Integer.MAX_VALUE - 1){
			SimpleVertifyResponse response = (SimpleVertifyResponse) msg.obj;
			
			// A reply without data moves on with an empty token.
			String token = "";
			if(response != null && response.data != null){
				token = response.data.token;
			}
			onDateSelected(token);
		}else if(msg.what == MSG_SHOW_VERIFY_TOKEN){
			GetVertifyCodeResponse.GetVertifyCodeResponseData responseData = (GetVertifyCodeResponse.GetVertifyCodeResponseData) msg.obj;
			if(responseData != null){
				verifyToken = responseData.token;
				tv_tips.setText(responseData.message);
			}
		}else if(msg.what == MSG_SEND_FAILED){
			// Resets the button text and style to the state from before the request.
			timeCounter.stop();
			tv_tips.setText(R.string.paysystem_vertifycode_send_fail_tips);
			ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, true);
			btn_get_verifycode.setText(R.string.user_account_text_get_verify);
		}
	}

	@Override
	public void onSuccess(SimpleVertifyResponse response) {
		if(response != null && response.isSuccess()){
			Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
			msg.obj = response;
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}else{
			// The confirm button was disabled on click, so it is enabled again here to allow a
			// retry; a null response shows no toast.
			btn_confirm.setEnabled(true);
			if(response != null){
				ToastUtils.showLongToast(response.error);
			}
		}
	}
	
	SuccessListener<GetVertifyCodeResponse> getVerifyCodeCallback = new SuccessListener<GetVertifyCodeResponse>() {

		@Override
		public void onSuccess(GetVertifyCodeResponse response) {
			if(response != null){
				if(response.isSuccess() && response.data != null){
					Message msg = getUIThreadHandler().obtainMessage(MSG_SHOW_VERIFY_TOKEN);
					msg.obj = response.data;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				}else{
					// A null reply is ignored, so the button stays disabled and the countdown
					// keeps running.
					btn_get_verifycode.setEnabled(true);
					ToastUtils.showLongToast(response.error);
					getUIThreadHandler().sendEmptyMessage(MSG_SEND_FAILED);
				}
			}
		}
	};
	
	/**
	 * The request is queued first, then the button is restyled as inactive and the countdown
	 * starts.
	 */
	private void requestVerifyCode(){
		getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_REQUEST_VERIFY_CODE);
		ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, false);
		timeCounter.start();
	}

	@Override
	public void onTimeChange(long timeMillis, long timeSecond) {
		// For example, timeSecond 59 shows "59秒可重发". At 0 the normal label and style replace it.
		btn_get_verifycode.setText(timeSecond + "秒可重发");
		
		if(timeSecond == 0){
			ViewStyleUtil.styleVerifyButton(getContext(), btn_get_verifycode, true);
			btn_get_verifycode.setText(R.string.user_account_text_get_verify);
		}
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// While offline nothing is disabled or sent. Otherwise the tapped button is disabled
			// to block repeat taps until a failure path enables it again.
			if(!ToastUtils.showNoNetworkIfOffline()){
				v.setEnabled(false);
				if(v.getId() == R.id.btn_confirm){
					getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
				}else if(v.getId() == R.id.btn_get_verifycode){
					requestVerifyCode();
				}
			}
		}
	};
	
	/**
	 * 验证码核对通过，根据支付账户状态跳转到对应页面
	 */
	@Override
	public void onDateSelected(String token) {
		Bundle bundle = getArguments();
		bundle.putString("key_token", token);

		// A missing key reads as 0 and leads to PaySystemPasswordFragment. Status 3 opens the
		// question setting page, which reads this token from the same bundle through
		// getSelectedDate.
		int paysystem_account_status = getArguments().getInt("key_paysystem_account_status");
		if(paysystem_account_status == 3){
			//去设置安全问题
			startFragmentBeforeRemoveSelf(PaySystemSecurityQuestionSettingFragment.class, bundle);
		}else if(paysystem_account_status == 6){
			//去校验安全问题
			startFragmentBeforeRemoveSelf(PaySystemSecurityQuestionCheckFragment.class, bundle);
		}else{
			startFragmentBeforeRemoveSelf(PaySystemPasswordFragment.class, bundle);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// the countdown would otherwise tick on into a page that is gone
		timeCounter.stop();
	}

	@Override
	public String getSelectedDate() {
		// This page keeps its token in verifyToken instead, so it always returns null.
		return null;
	}
}
