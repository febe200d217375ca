/*
 * Collects the verification code on step two and checks it with a reset-password request on the
 * work thread. On success it opens the password fragment with the phone number and code. Work
 * messages use `Integer.MAX_VALUE` to verify the code and `Integer.MAX_VALUE - 2` to resend it.
 * The UI message `Integer.MAX_VALUE - 1` navigates onward. A TimeCounter drives the resend
 * button's label and style: it counts down seconds, then offers resending once it reports zero.
 */
package com.ixtemex.android.userinfo.findpassword;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.response.UserAccountResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.userinfo.accountandsecurity.pwdmanager.UserInfoModifyOrAddPasswordFragment;
import com.ixtemex.android.userinfo.request.RegisterVerificationCodeRequest;
import com.ixtemex.android.userinfo.request.ResetPasswordRequest;
import com.ixtemex.android.widget.CleanableEditText;
import com.ixtemex.android.widget.TimeCounter;

import java.util.HashMap;

public class FindPasswordStepTwoViewPiece extends
		FragmentPresenter<UserFindPasswordFragment> implements OnClickListener,
		SuccessListener<UserAccountResponse>, TimeCounter.OnTimeChangeListener {
	@InjectView(R.id.tv_phone_number)
	TextView tv_phone_number;

	@InjectView(R.id.et_vertify_code)
	CleanableEditText et_vertify_code;

	@InjectView(R.id.btn_confirm)
	Button btn_confirm;
	@InjectView(R.id.btn_get_verifycode)
	Button btn_get_verifycode;
	ResetPasswordRequest verifyCodeRequest;
	/**
	 * Kept apart from `Integer.MAX_VALUE` (verify) and `Integer.MAX_VALUE - 1` (navigate) so
	 * handleWorkThreadMessage can tell a resend from a verify.
	 */
	private final int resendCodeMessageId = Integer.MAX_VALUE - 2;
	/**
	 * Created and started in onViewCreated, then started again after each successful resend.
	 */
	TimeCounter countdownTimer;
	private RegisterVerificationCodeRequest sendCodeRequest;
	public FindPasswordStepTwoViewPiece(UserFindPasswordFragment fragment) {
		super(fragment);
	}

	@Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);
		btn_confirm.setOnClickListener(this);
		// "phone_number" is written by step one before it advances the step layout.
		tv_phone_number.setText(getFragment().getSharedBundle().getString(
				"phone_number"));
		countdownTimer=new TimeCounter();
		btn_get_verifycode.setOnClickListener(this);
		countdownTimer.setOnTimeChangeListener(this);
		// The countdown begins as soon as the view exists, following the code step one has just
		// requested, so resending is held back until it reaches zero.
		countdownTimer.start();
		et_vertify_code.requestFocus();
		showSoftInputMethed(et_vertify_code);
	}

	@Override
	public void initProtocol() {
		verifyCodeRequest = new ResetPasswordRequest();
		sendCodeRequest = new RegisterVerificationCodeRequest();
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		if (msg.what == Integer.MAX_VALUE) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			// Both requests take the phone from the shared bundle rather than from the label.
			requestParams.put("phoneNumber", getFragment().getSharedBundle().getString("phone_number"));
			requestParams.put("vCode", et_vertify_code.getText().toString());
			verifyCodeRequest.execute(getContext(), requestParams,
				this, null);
		}else if(msg.what==resendCodeMessageId){
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("phoneNumber", getFragment().getSharedBundle().getString("phone_number"));
			requestParams.put("type", RegisterVerificationCodeRequest.TYPE_TWO);;
			sendCodeRequest.execute(getContext(), requestParams,
					sendCodeCallback, null);
		}
	}
	@Override
	public void handleUIThreadMessage(Message msg) {
		// The bundle passes "phone_number" and "vCode" on to
		// `UserInfoModifyOrAddPasswordFragment`.
		if (msg.what == Integer.MAX_VALUE - 1) {
			Bundle bundle = new Bundle();
			bundle.putString("phone_number", getFragment().getSharedBundle()
					.getString("phone_number"));
			bundle.putString("vCode", et_vertify_code.getText().toString());
			((UserFindPasswordFragment) getFragment())
					.startFragmentBeforeRemoveSelf(
							UserInfoModifyOrAddPasswordFragment.class, bundle);
		}
	}

	@Override
	public void onSuccess(UserAccountResponse response) {
		if (response != null) {
			// Any non-null response re-enables confirm so the user can retry. Only code 10201
			// shows a toast; other failure codes leave the screen silent.
			enableConfirm();
			if (response.isSuccess()) {
				getUIThreadHandler().sendEmptyMessageAfterRemove(
						Integer.MAX_VALUE - 1);
			} else if (response.errCode == 10201) {
				ToastUtils.showLongToastRes(R.string.illegal_verify_code);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (ToastUtils.showNoNetworkIfOffline()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_confirm:
			// The length is measured once and drives both the empty check and the minimum length.
			// "123" (3) is rejected as illegal, while "1234" (4) is sent; no upper limit applies
			// here.
			int len = et_vertify_code.getText().length();
			if ("".equals(et_vertify_code.getText().toString())
					|| len == 0) {
				ToastUtils.showLongToastRes(R.string.find_pwd_verifycode_null);
			} else if (len < 4) {
				ToastUtils.showLongToastRes(R.string.illegal_verify_code);
			} else {
				getWorkThreadHandler().sendEmptyMessageAfterRemove(
						Integer.MAX_VALUE);
				// Stays disabled until onSuccess re-enables it.
				disableConfirm();
			}
			break;
		case R.id.btn_get_verifycode:
			// The resend button is styled inactive at once. sendCodeCallback reactivates it on
			// failure; on success the restarted countdown controls it.
			ViewStyleUtil.styleActionButton(getContext(),btn_get_verifycode,false);
			getWorkThreadHandler().sendEmptyMessageAfterRemove(resendCodeMessageId);
			break;
		default:
			break;
		}

	}

	private void enableConfirm() {
		btn_confirm.setEnabled(true);
	}

	private void disableConfirm() {
		btn_confirm.setEnabled(false);
	}
	
	SuccessListener<SimpleResponse> sendCodeCallback= new SuccessListener<SimpleResponse>() {
		@Override
		public void onSuccess(SimpleResponse response) {
			// On success the countdown restarts. Otherwise the resend label is shown and the
			// button is made active so the user can try again.
			if (response.isSuccess()) {
				countdownTimer.start();
			}else{
				btn_get_verifycode.setText(getResources()
						.getString(R.string.user_account_text_resend_verify_code));
				ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, true);
			}
		}
	};

	@Override
	public void onTimeChange(long timeMillis, long timeSecond) {
		// For a nonzero count, say 30, the label is formatted with 30 and kept inactive. At 0 it
		// switches to the resend label and becomes active.
		if(timeSecond!=0){
			btn_get_verifycode.setText(getResources()
					.getString(R.string.user_account_text_get_verify_time_counter,timeSecond));
			ViewStyleUtil.styleActionButton(getContext(),btn_get_verifycode,false);
			return;
		}
		btn_get_verifycode.setText(getResources()
				.getString(R.string.user_account_text_resend_verify_code));
		ViewStyleUtil.styleActionButton(getContext(),btn_get_verifycode,true);
	}
}
