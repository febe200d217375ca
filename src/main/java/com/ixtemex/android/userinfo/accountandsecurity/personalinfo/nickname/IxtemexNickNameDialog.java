/*
 * Lets the user edit the nickname. The dialog opens with the session's current nickname in its
 * input field and hands the edited text to a listener when OK is pressed. The injected view fields
 * are used right after setContentView, so they must be bound by the time it returns.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo.nickname;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.dialog.BaseDialog;
import com.ixtemex.android.userinfo.request.ModifyUserInfoRequest;
import com.ixtemex.android.widget.CleanableEditText;

/**
 * 修改昵称对话框
 */
public class IxtemexNickNameDialog extends BaseDialog implements View.OnClickListener {
	private static final String TAG = IxtemexNickNameDialog.class.getName();
	ModifyUserInfoRequest protocol;
	private OnNicknameConfirmListener listener = null;
	@InjectView(R.id.et_input_nickname)
	CleanableEditText et_input_nickname;
	@InjectView(R.id.btn_cancel)
	View btn_cancel;
	@InjectView(R.id.btn_ok)
	View btn_ok;
	public interface IntValueListener {

		public void onValueSelected(int value);
	}

	public interface OnNicknameConfirmListener {

		public void onNicknameConfirmed(String nickname);
	}

	public IxtemexNickNameDialog(Activity context, OnNicknameConfirmListener listener) {
		super(context);
		this.listener = listener;
		setContentView(R.layout.userinfo_modify_nickname_fragment);
		String nickName = UserSession.getNickname();
		et_input_nickname.setText(nickName);
		// Places the cursor after the existing text.
		et_input_nickname.setSelection(nickName.length());
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}
	@Override
	public void initProtocol() {
		protocol = new ModifyUserInfoRequest();
	}
	@Override
	public void onClick(View v) {
		// OK with a listener and non-empty text hides the keyboard and passes the text on without
		// dismissing the dialog. With empty text, OK only shows a toast. Cancel, any other view,
		// or OK with no listener dismisses the dialog.
		if (v.getId() == R.id.btn_ok && listener != null) {
			String name = et_input_nickname.getText().toString();
			if (!TextUtils.isEmpty(name)) {
				hideSoftInputMethed(btn_ok);
				listener.onNicknameConfirmed(name);
			} else {
				ToastUtils.showToast("昵称不能为空");
			}
		} else {
			dismiss();
		}

	}
}
