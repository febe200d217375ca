/*
 * Validates the phone number entered on step one, then asks for a verification code off the UI
 * thread and moves the step layout on to step two when the server accepts the request. Three
 * message ids share the piece's handlers. `Integer.MAX_VALUE` goes to the work handler and sends
 * the request. `Integer.MAX_VALUE - 1` goes to the UI handler and advances the step. The confirm
 * button is disabled and relabelled while a request is outstanding, and either failure path
 * restores it.
 */
package com.ixtemex.android.userinfo.findpassword;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.userinfo.request.RegisterVerificationCodeRequest;
import com.ixtemex.android.widget.CleanableEditText;

import java.util.HashMap;

/**
 * @description 输入手机号码,并获取验证码
 */
public class FindPasswordStepOneViewPiece extends FragmentPresenter<UserFindPasswordFragment> implements
		OnClickListener, SuccessListener<SimpleResponse> {

	@InjectView(R.id.et_phone_number)
	CleanableEditText et_phone_number;

	@InjectView(R.id.btn_confirm)
	Button btn_confirm;

	/**
	 * Created once in initProtocol and reused for every click.
	 */
	RegisterVerificationCodeRequest sendCodeRequest;


	public FindPasswordStepOneViewPiece(
			UserFindPasswordFragment fragment) {
		super(fragment);
	}

	@Override
	public void initProtocol() {
		sendCodeRequest = new RegisterVerificationCodeRequest();
	}

	@Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);
		btn_confirm.setOnClickListener(this);
		btn_confirm.setText(R.string.user_account_next_step);
		et_phone_number.requestFocus();
	}

	@Override
	public void onClick(View v) {
		// When offline the click ends here, before any validation, and the button is left
		// untouched.
		if (ToastUtils.showNoNetworkIfOffline()) {
			return;
		}
		String phone = et_phone_number.getText().toString();
		// For a non-null string both tests are the same check for an empty field.
		if ("".equals(phone) || phone.length() == 0) {
			ToastUtils.showLongToastRes(R.string.find_pwd_phone_null);
		} else {
			// Only a number accepted by this check queues the request; the second argument is the
			// message passed along for a rejected number.
			if (UserSession.checkMobileOrToast(phone,
					getContext().getString(R.string.phone_num_not_right))) {
				// The work handler reacts to this id in handleWorkThreadMessage, which is where
				// the request is actually sent.
				getWorkThreadHandler().sendEmptyMessageAfterRemove(
						Integer.MAX_VALUE);
				// Button stays disabled until a failed response or request gives it back; on
				// success the flow moves to step two instead.
				btn_confirm.setEnabled(false);
				// This label is restored from `user_account_next_step` by both failure paths.
				btn_confirm.setText("正在获取验证码…");
			}
		}
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			// The phone is read from the field again at send time, not taken from the click.
			requestParams.put("phoneNumber", et_phone_number.getText().toString());
			// Step two's resend uses the same `TYPE_TWO` type for this phone number.
			requestParams.put("type", RegisterVerificationCodeRequest.TYPE_TWO);;
			sendCodeRequest.execute(getContext(), requestParams,
					this, sendCodeErrorListener);
		}

	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// Posted from onSuccess. The phone number is stored under "phone_number", which step two
		// reads for its label and for both of its requests. The step layout then moves to index 1,
		// the step-two layout.
		if (msg.what == Integer.MAX_VALUE - 1) {
			UserFindPasswordFragment fragment = getFragment();
			fragment.getSharedBundle().putString("phone_number",
					et_phone_number.getText().toString());
			fragment.findpassword_steps
					.setCurrentStep(1);
		}
	}

	@Override
	public void onSuccess(SimpleResponse response) {
		if (response != null) {
			if (response.isSuccess()) {
				getUIThreadHandler().sendEmptyMessageAfterRemove(
						Integer.MAX_VALUE - 1);
			} else {
				// Code 101 shows the illegal-mobile string, and any other failure code shows the
				// server's error text. Both paths give the button back with its normal label.
				if (response.errCode == 101) {
					ToastUtils.showLongToastRes(R.string.illegal_mobile);
					btn_confirm.setEnabled(true);
					btn_confirm.setText(R.string.user_account_next_step);
				} else {
					ToastUtils.showLongToast(response.error);
					btn_confirm.setEnabled(true);
					btn_confirm.setText(R.string.user_account_next_step);
				}
			}
		}
	}

	/**
	 * Network or server errors give the button back and show the weak-network toast.
	 */
	ErrorListener sendCodeErrorListener = new ErrorListener() {
		@Override
		public void onError(int protocolId, RequestError error) {
			ToastUtils.showLongToastRes(R.string.week_network_toast);
			btn_confirm.setEnabled(true);
			btn_confirm.setText(R.string.user_account_next_step);
		}
	};
}
