/*
 * Lets a signed-in user type a question about a product and submit it. The confirm button starts
 * disabled and a text watcher enables it only while the field holds text. A tap checks
 * connectivity, rejects empty or too-short input, then posts a message to the work thread. The
 * work thread builds the request from the session and the optional goods_id argument, and sends it
 * with this fragment as the listener. On success, a second message goes to the UI thread, which
 * shows a toast and closes the fragment; on failure, the button is restored so the user can retry.
 */
package com.ixtemex.android.app.comment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.comment.protocol.AddUserCommentProtocol;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class AddGoodsCommentFragment extends IxtemexFragment implements View.OnClickListener, SuccessListener<SimpleResponse> {
	@InjectView(R.id.et_add_commment_content)
	EditText et_add_commment_content;

	@InjectView(R.id.btn_confirm)
	Button btn_confirm;

	/**
	 * Stays null until initProtocol runs, so that must happen before a submit message reaches
	 * handleWorkThreadMessage.
	 */
	AddUserCommentProtocol addConsultRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.add_goods_comment_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(getString(R.string.title_add_comment));
		btn_confirm.setOnClickListener(this);
		btn_confirm.setText(getString(R.string.common_text_commit));
		et_add_commment_content.addTextChangedListener(commentTextWatcher);
		btn_confirm.setEnabled(false);
	}

	@Override
	protected void initView() {
		showSoftInputMethed(null);
	}

	@Override
	public void initProtocol() {
		addConsultRequest = new AddUserCommentProtocol();
	}


	@Override
	public void onClick(View v) {
		// Nothing happens when offline; the helper returning true is taken to mean that it has
		// already told the user.
		if (!ToastUtils.showNoNetworkIfOffline()) {
			String msg = et_add_commment_content.getText().toString();
			if (msg == null || "".equals(msg)) {
				ToastUtils.showLongToast("您还未填写任何问题");
				return;
			}

			// the minimum length is counted in GBK bytes
			int len = 0;
			try {
				len = msg.getBytes("gbk").length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Four GBK bytes are needed: "abc" is 3 bytes and is rejected, "abcd" is 4 and is
			// accepted, and two Chinese characters at 2 bytes each also pass.
			if (len < 4) {
				ToastUtils.showLongToast("亲，您填写的问题过于简单，请详细填写");
			} else {
				// Integer.MAX_VALUE is the what code that handleWorkThreadMessage checks. The
				// button is disabled and relabelled here, and onSuccess re-enables it only on
				// failure.
				getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
				btn_confirm.setEnabled(false);
				btn_confirm.setText("正在提交问题…");
			}
		}
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE) {
			HashMap<String, String> requestParams = new HashMap<String, String>();

			// The question is read from the field again at send time, not taken from the text
			// checked in onClick.
			requestParams.put("question", et_add_commment_content.getText().toString());
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			// Without arguments the request goes out with no goodsId entry.
			if (getArguments() != null) {
				requestParams.put("goodsId", getArguments().getString("goods_id"));
			}
			addConsultRequest.execute(getContext(), requestParams, this, null);
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// Integer.MAX_VALUE - 1 is the code onSuccess posts after a successful response, so this
		// path is reached only on success.
		if (msg.what == Integer.MAX_VALUE - 1) {
			ToastUtils.showLongToast("咨询提交成功，请等待客服人员处理");
			finishFragment();
		}
	}

	@Override
	public void onSuccess(SimpleResponse response) {
		// A null response shows no toast but still restores the button.
		if (response != null && response.isSuccess()) {
			getUIThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE - 1);
		} else {
			if (response != null) {
				ToastUtils.showToast(response.error);
			}
			btn_confirm.setEnabled(true);
			btn_confirm.setText(getString(R.string.common_text_commit));
		}
	}

	/**
	 * Enables the confirm button exactly when the field is non-empty; the other two callbacks do
	 * nothing.
	 */
	private TextWatcher commentTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			if (s.length() > 0) {
				btn_confirm.setEnabled(true);
			} else {
				btn_confirm.setEnabled(false);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};
}
