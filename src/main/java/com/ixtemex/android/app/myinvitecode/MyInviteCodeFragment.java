/*
 * Shows the user's invitation code with actions to share it, copy it and open help. initView shows
 * a progress dialog and posts a load message to the work-thread handler, which sends the code
 * request with the session token and user id. Both the success path and the error path end in
 * onSuccess, which posts the result to the UI-thread handler; that handler hides the progress
 * dialog and fills the views. The loaded InviteCode is kept in a field, and clicks do nothing
 * while it is null. A popup placed by the code view holds a button that copies the shown code to
 * the clipboard.
 */
package com.ixtemex.android.app.myinvitecode;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.myinvitecode.request.InviteCodeRequest;
import com.ixtemex.android.app.share.ShareContent;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.InviteCode;
import com.ixtemex.android.common.response.InviteCodeResonse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.HashMap;

public class MyInviteCodeFragment extends IxtemexFragment implements View.OnClickListener,
		SuccessListener<InviteCodeResonse> {

	/**
	 * This message is handled on the work thread to start the request, while
	 * MSG_INVITE_CODE_LOADED is handled on the UI thread with the result.
	 */
	private final static int MSG_LOAD_INVITE_CODE = 1;
	private final static int MSG_INVITE_CODE_LOADED = 2;
	private InviteCodeRequest inviteCodeRequest;

	@InjectView(R.id.tv_title)
	TextView tv_title;
	@InjectView(R.id.tv_rule)
	TextView tv_rule;
	@InjectView(R.id.tv_instructions)
	TextView tv_instructions;
	@InjectView(R.id.tv_share)
	TextView tv_share;
	@InjectView(R.id.tv_invitation_code)
	TextView tv_invitation_code;
	@InjectView(R.id.tv_copy)
	View tv_copy;

	private Button copyButton;
	private PopupWindow sharePopup;
	private View popupView;

	/**
	 * Null until a successful response is handled, and set back to null by a failed one. onClick
	 * returns early while it is null.
	 */
	private InviteCode inviteCode;
	private ClipboardManager clipboardManager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.my_invite_code_fragment, null);
		return view;
	}

	@Override
	public void initProtocol() {
		super.initProtocol();
		// Must run before the load message is handled, because handleWorkThreadMessage calls
		// execute on this field.
		inviteCodeRequest = new InviteCodeRequest();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.setTitleBarText(R.string.title_share);
	}

	@Override
	protected void initView() {
		super.initView();
		// The progress dialog stays up until the loaded message arrives; a failed or unsuccessful
		// response sends it without data.
		showLoading(true);
		getWorkThreadHandler().sendEmptyMessage(MSG_LOAD_INVITE_CODE);
		tv_copy.setOnClickListener(this);
		initPopup();
		tv_instructions.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		tv_invitation_code.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (inviteCode == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.tv_invitation_code:
			// Tapping the code or the copy view only toggles the popup, and the copy itself
			// happens through the popup's button.
			case R.id.tv_copy:
				togglePopup();
				break;
			case R.id.tv_share:
				if (inviteCode != null) {
					ShareContent sharecontent = new ShareContent();
					sharecontent.title = inviteCode.title;
					sharecontent.content = inviteCode.content;
					sharecontent.contentUrl = inviteCode.shareUrl;
					sharecontent.imageUrl = inviteCode.iconUrl;
					AppUtil.showShareDialog(getActivity(), sharecontent);
				}
				break;
			case R.id.tv_instructions:
				PageNavigator.openWebContentFromFragment(this, "邀请码如何使用", AppUrls.getInviteCodeHelpUrl());
				break;
			// The popup's button lands here because initPopup registers this fragment as its
			// listener. It copies the text currently shown in tv_invitation_code.
			case R.id.btn_share_copy:
				this.copyToClipboard(tv_invitation_code.getText().toString());
				sharePopup.dismiss();
				break;
		}
	}

	private void togglePopup() {
		if (sharePopup.isShowing()) {
			sharePopup.dismiss();
		} else {
			int[] locaticon = new int[2];
			tv_invitation_code.getLocationOnScreen(locaticon);
			// x is the view's left edge minus half its width, and y is its top, so left 200 and
			// width 100 give x = 150. getLeft and getTop are offsets within the view's parent.
			sharePopup.showAtLocation(tv_invitation_code, Gravity.NO_GRAVITY,
					(tv_invitation_code.getLeft() - tv_invitation_code.getWidth()
							/ 2), tv_invitation_code.getTop());
		}
	}

	@SuppressLint("NewApi")
	private void copyToClipboard(String text) {
		// Above GINGERBREAD_MR1, that is API 11 and up, the ClipData API is used and the manager
		// is cached in a field. Older versions use the text-only android.text.ClipboardManager,
		// which is looked up on every call.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			ClipData clip = ClipData.newPlainText("simple text", text);
			if (clipboardManager == null) {
				clipboardManager = (ClipboardManager) getContext()
						.getSystemService(Context.CLIPBOARD_SERVICE);
			}
			clipboardManager.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager mClipboard;
			mClipboard = (android.text.ClipboardManager) getContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			mClipboard.setText(text);
		}
	}

	private void initPopup() {
		popupView = LayoutInflater.from(getContext()).inflate(R.layout.share_copy_pop_view, null);
		// The popup measures 120 by 50 dp, converted to pixels for the display density.
		int width = (int) DimenUtil.dipToPx(getContext(), 120.0F);
		int height = (int) DimenUtil.dipToPx(getContext(), 50.0F);
		sharePopup = new PopupWindow(popupView, width, height);
		// A background drawable together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		sharePopup.setOutsideTouchable(true);
		copyButton = (Button) popupView.findViewById(R.id.btn_share_copy);
		copyButton.setOnClickListener(this);
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		if (msg.what == MSG_LOAD_INVITE_CODE) {
			// The token and user id are read from UserSession at the moment the message is
			// handled, not when it was posted.
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("token", UserSession.getUserToken());
			requestParams.put("userId", UserSession.getUserId());
			inviteCodeRequest.execute(this.getContext(), requestParams,
					this, new ErrorListener() {
						@Override
						public void onError(int protocolId, RequestError error) {
							// Sending the error through onSuccess(null) reuses the single path
							// that reports a result to the UI thread.
							MyInviteCodeFragment.this.onSuccess(null);
						}
					});
		}
	}

	private void showLoading(boolean isLoading) {
		if (isLoading) {
			IxtemexApplication.showProgress(this.getContext(), "加载中…");
		} else {
			IxtemexApplication.hideProgress();
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if (msg.what == MSG_INVITE_CODE_LOADED) {
			showLoading(false);
			// msg.obj is null for a failed load, which clears inviteCode and leaves the text views
			// as they were.
			inviteCode = (InviteCode) msg.obj;
			if (inviteCode != null) {
				this.tv_invitation_code.setText(inviteCode.inviteCode);
				tv_title.setText(inviteCode.inviteTitle);
				tv_rule.setText(inviteCode.note);
			}
		}
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		super.onTitleBarRightBtnClick(v);
		// Opens the same help page as tv_instructions, but this button does not wait for
		// inviteCode to load.
		PageNavigator.openWebContentFromFragment(this, "邀请码如何使用",
				AppUrls.getInviteCodeHelpUrl());
	}

	@Override
	public void onSuccess(InviteCodeResonse inviteCode1) {
		if (inviteCode1 != null && inviteCode1.isSuccess()) {
			Message msg = new Message();
			// The entity posted to the UI thread is the response's data field, which
			// handleUIThreadMessage casts to InviteCode.
			msg.obj = inviteCode1.data;
			msg.what = MSG_INVITE_CODE_LOADED;
			// Only successful responses carry data; any pending message of the same kind is
			// removed first.
			getUIThreadHandler().sendMessageAfterRemove(msg);
		} else {
			getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_INVITE_CODE_LOADED);
		}
	}
}
