/*
 * Shows a discovery article in the inherited web view, with a toolbar for praise, commenting and a
 * recommended-goods list, and wires the bound views in onViewCreated. Praise and comment clicks
 * post messages to the work-thread handler, which builds discoverId and userId parameters and runs
 * the matching request. The callbacks store the returned row count and post to the UI-thread
 * handler, which switches the praise icon or clears the input, and broadcasts through
 * DiscoveryNotifier. For logged-in users, the container's size listener swaps the toolbar and the
 * comment box as its size changes. Back handling first closes the goods list, then steps back in
 * the web history, then either opens the community tab or leaves the page.
 */
package com.ixtemex.android.discover;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.web.WebContentFragment;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DiscoverEntity;
import com.ixtemex.android.common.response.DisCoverySimpleResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.IdEvent;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.discover.request.DiscoverCommentRequest;
import com.ixtemex.android.discover.request.DiscoverPraiseRequest;
import com.ixtemex.android.widget.InputMethodRelativeLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class DiscoveryDetailFragment extends WebContentFragment implements View.OnClickListener {

	/**
	 * The REQUEST codes are handled by handleWorkThreadMessage and the DONE codes by
	 * handleUIThreadMessage, so each pair is told apart by the handler that receives it.
	 */
	private static final int MSG_PRAISE_REQUEST = 0;

	private static final int MSG_PRAISE_DONE = 1;// 赞成功

	private static final int MSG_COMMENT_REQUEST = 2;// 评论

	private static final int MSG_COMMENT_DONE = 2;// 评论

	protected static final String TAG = DiscoveryDetailFragment.class
			.getName();

	@InjectView(R.id.btn_back)
	View btn_back;

	@InjectView(R.id.btn_discovery_praise)
	View btn_prasise;

	@InjectView(R.id.btn_discovery_evaluate)
	View btn_evaluate;

	@InjectView(R.id.btn_food_list)
	View btn_food_list;

	DiscoverPraiseRequest praiseProtocol;

	DiscoverCommentRequest commentProtocol;

	DiscoverGoodsListViewPiece goodsListPiece;

	@InjectView(R.id.et_evaluate_content)
	EditText et_evaluate_content;

	DiscoverEntity discoverEntity;
	@InjectView(R.id.tv_discovery_praise)
	TextView tv_discovery_prasise;

	@InjectView(R.id.btn_discovery_send_comment)
	Button btn_discovery_send_comment;

	@InjectView(R.id.rl_discovery_detail_container)
	InputMethodRelativeLayout rl_discovery_detail_container;

	@InjectView(R.id.tv_food_list)
	TextView tv_food_list;

	@InjectView(R.id.ll_discovery_toolbar)
	View ll_discovery_toolbar;

	@InjectView(R.id.ll_evaluate_container)
	View ll_evaluate_container;

	boolean stateFlag = false;

	/**
	 * Holds the row count from the last successful praise response. The UI handler treats 0 as no
	 * change.
	 */
	private int praiseCount = 0;

	/**
	 * Holds the row count from the last successful comment response. A value of 0 stops the
	 * success toast and the broadcast.
	 */
	private int commentCount = 0;

	/**
	 * Runs only for logged-in users. A true flag focuses the input and shows the comment box in
	 * place of the toolbar, and a false flag brings the toolbar back.
	 */
	InputMethodRelativeLayout.OnSizeChangedListener inputSizeListener = new InputMethodRelativeLayout.OnSizeChangedListener() {

		@Override
		public void onSizeChange(boolean flag) {
			IxtemexLogger.debug(TAG, "change--->" + flag);
			if (UserSession.isLoggedIn()) {
				if (flag) {
					et_evaluate_content.requestFocus();
					ll_evaluate_container.setVisibility(View.VISIBLE);
					ll_discovery_toolbar.setVisibility(View.GONE);
				} else {
					ll_discovery_toolbar.setVisibility(View.VISIBLE);
					ll_evaluate_container.setVisibility(View.GONE);
				}
			}

		}
	};

	private SuccessListener<DisCoverySimpleResponse> commentCallback = new SuccessListener<DisCoverySimpleResponse>() {

		@Override
		public void onSuccess(DisCoverySimpleResponse response) {
			// The row count and the comment object are handed to the UI-thread handler, so view
			// changes happen in handleUIThreadMessage. A failure with a non-empty error shows that
			// error, and a null response does nothing.
			if (response != null && response.isSuccess()) {
				DiscoveryDetailFragment.this.commentCount = response.data.rows;
				Message msg = DiscoveryDetailFragment.this.getUIThreadHandler()
						.obtainMessage(MSG_COMMENT_DONE);
				msg.obj = response.data.comment;
				DiscoveryDetailFragment.this.getUIThreadHandler()
						.sendMessageAfterRemove(msg);
			} else if (response != null && !TextUtils.isEmpty(response.error)) {
				ToastUtils.showLongToast(response.error);
			}

		}
	};

	private SuccessListener<DisCoverySimpleResponse> praiseCallback = new SuccessListener<DisCoverySimpleResponse>() {

		@Override
		public void onSuccess(DisCoverySimpleResponse response) {
			// On failure praising is reset so the button works again. On success it stays true, so
			// later praise clicks send nothing.
			if (response != null && response.isSuccess()) {
				DiscoveryDetailFragment.this.praiseCount = response.data.rows;
				DiscoveryDetailFragment.this.getUIThreadHandler()
						.sendEmptyMessageAfterRemove(MSG_PRAISE_DONE);
			} else {
				praising = false;
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.discovery_detail_web_content_fragment,
				null);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Arguments supply the page url and the DiscoverEntity. Without arguments both keep their
		// current values, and later uses of the entity check it for null.
		Bundle args = getArguments();
		if (args != null) {
			this.url = args.getString("url");
			discoverEntity = (DiscoverEntity) args
					.getSerializable("key_discovery_entity");
		}

		showListName(discoverEntity);

		btn_back.setOnClickListener(this);
		btn_prasise.setOnClickListener(this);
		btn_evaluate.setOnClickListener(this);
		btn_food_list.setOnClickListener(this);
		btn_discovery_send_comment.setOnClickListener(this);

		IxtemexLogger.log("ixtemexWebContentUrl", this.url);
		setTitleBarRightBtnResource(R.drawable.btn_goods_share);

		// Each touch on the web content hides the keyboard. Returning false still lets the web
		// view handle the touch itself.
		web_content.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.performClick();
				hideSoftInputMethed(v);
				return false;
			}
		});

		// The size listener is attached after the buttons are wired, so the toolbar and
		// comment-box swap depends on the bound views being present.
		rl_discovery_detail_container.setOnSizeChangedListener(inputSizeListener);

		// The goods list starts hidden. btn_food_list shows it, and back handling hides it first.
		goodsListPiece = new DiscoverGoodsListViewPiece(DiscoveryDetailFragment.this);
		goodsListPiece.setDiscoverEntity(discoverEntity);
		goodsListPiece.bindView(view);
		goodsListPiece.setShown(false);

	}

	@Override
	public void initProtocol() {
		// These request objects are used by handleWorkThreadMessage, so they must be set before
		// any praise or comment message is handled.
		this.praiseProtocol = new DiscoverPraiseRequest();
		this.commentProtocol = new DiscoverCommentRequest();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		IxtemexLogger.debug(TAG, "onDestroyView");
		// Puts back pan mode, undoing the resize mode that the evaluate button sets before showing
		// the keyboard.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		goodsListPiece.onDestroy();
	}

	@Override
	public boolean onBackPressed() {
		// Example of the order: with the goods list open, the press only hides it and returns
		// true. With no web history, no homepage flag and the comment box visible, the press is
		// also consumed, and super is asked only when the box is hidden.
		boolean ret = true;
		IxtemexLogger.debug(TAG, "onBackPressed");
		if (goodsListPiece.isShown()) {
			goodsListPiece.setShown(false);
		} else if (goBackInWebView() == false) {
			// 跳转到首页
			if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
				PageNavigator.openCommunityServiceTab(this);
			} else if (ll_evaluate_container.getVisibility() != View.VISIBLE) {
				ret= super.onBackPressed();
			}

		}
		return ret;
	}

	private boolean goBackInWebView() {
		boolean ret;
		// Steps back one entry when history exists. A true result tells callers that the back
		// action was used.
		if (web_content.canGoBack()) {
			web_content.goBack();
			ret = true;
		} else {
			ret = false;
		}

		return ret;
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);

		if (msg.what == MSG_PRAISE_DONE) {
			// A zero count leaves everything unchanged. A non-zero count notifies listeners, keeps
			// praising true so repeat clicks are ignored, and switches the praise icon to the
			// clicked drawable.
			if (praiseCount != 0) {
				DiscoveryNotifier.getInstance().notifySupportAdded();
				this.praising = true;
				TextViewStyles.setDrawableAt(getContext(),
						R.drawable.ic_discovery_praise_click,
						tv_discovery_prasise, 0);
			}
		} else if (msg.what == MSG_COMMENT_DONE) {
			Object obj = msg.obj;
			// The input is cleared and the comment broadcast only when a comment object came back
			// and the returned count is non-zero.
			if (obj != null && commentCount != 0) {
				ToastUtils.showLongToast("评论成功");
				et_evaluate_content.setText("");
				DiscoveryNotifier.getInstance().notifyCommentUpdated(obj);
			}

		}

	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);

		if (msg.what == MSG_PRAISE_REQUEST) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			// discoverId is added only when an entity exists. userId is always added from the
			// session.
			if (discoverEntity != null) {
				requestParams.put("discoverId", discoverEntity.discoverId);
			}
			requestParams.put("userId", UserSession.getUserId());
			praiseProtocol.execute(getContext(), requestParams,
					this.praiseCallback, null);
		} else if (msg.what == MSG_COMMENT_REQUEST) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			if (discoverEntity != null) {
				requestParams.put("discoverId", discoverEntity.discoverId);
			}
			requestParams.put("userId", UserSession.getUserId());
			// The text is read when the message is handled, not when the button was clicked. Empty
			// text shows a toast and sends no request.
			String content = et_evaluate_content.getText().toString();
			if (!TextUtils.isEmpty(content)) {
				requestParams.put("content", content);
				commentProtocol.execute(getContext(), requestParams,
						this.commentCallback, null);
			} else {
				ToastUtils.showLongToast("评论内容不能为空");
			}
		}

	}

	/**
	 * Guards against overlapping praise requests. A click sets it, and only a failed praise
	 * response clears it.
	 */
	private boolean praising = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			handleBackClick();
			break;
		case R.id.btn_discovery_send_comment: {
			// Hides the keyboard before posting. The worker reads the comment text itself.
			hideSoftInputMethed(et_evaluate_content);
			getWorkThreadHandler().sendEmptyMessageAfterRemove(
					MSG_COMMENT_REQUEST);
			break;
		}

		case R.id.btn_discovery_praise: {
			// While a praise request is pending or has already succeeded, extra clicks post
			// nothing.
			if (this.praising == false) {
				this.praising = true;
				getWorkThreadHandler().sendEmptyMessageAfterRemove(
						MSG_PRAISE_REQUEST);
			}
			break;
		}

		case R.id.btn_discovery_evaluate:

			// Resize mode lets the container change size, so its size listener can show the
			// comment box. Logged-out users are sent to the login page instead.
			if (UserSession.isLoggedIn()) {
				getActivity()
						.getWindow()
						.setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

				showSoftInputMethed(et_evaluate_content);
			} else {
				// 展示登录页面
				PageNavigator.startUserLogin(getIxtemexFragment(), (Bundle) null);
			}
			break;
		case R.id.btn_food_list:
			// Shows the goods list, and when an entity is present, logs a view event carrying its
			// discover id.
			goodsListPiece.setShown(true);
			if (discoverEntity != null) {
				TriggerEventSender.sendViewEvent(getContext(), null, "discoverRecommListBtn",
						-1,new IdEvent(discoverEntity.discoverId));
			}
			break;
		}
	}

	private void handleBackClick() {
		// Follows the same order as onBackPressed without the goods-list step: web history, then
		// the homepage flag, then either hiding the keyboard while the comment box is visible or
		// finishing the fragment.
		if (goBackInWebView()) {
			// 如果webview需要返回，则直接返回
		} else {
			// 出栈
			Bundle bundle = this.getArguments();
			if (bundle != null) {
				if (bundle.getBoolean("to_homepage_when_finish")) {
					PageNavigator.openCommunityServiceTab(this);
				} else {
					if (ll_evaluate_container.getVisibility() == View.VISIBLE) {
						hideSoftInputMethed(et_evaluate_content);
					} else {
						finishFragment();
					}

				}
			} else {
				if (ll_evaluate_container.getVisibility() == View.VISIBLE) {
					hideSoftInputMethed(et_evaluate_content);
				} else {
					finishFragment();
				}
			}
		}
	}

	void showListName(DiscoverEntity discovery) {
		// The layout's own text stays when the entity is null or its listName is empty.
		if (discovery != null) {
			if (!TextUtils.isEmpty(discovery.listName)) {
				this.tv_food_list.setText(discovery.listName);
			}
		}
	}

	@Override
	protected LinkedHashMap<String, String> getPageTriggerEventParams() {
		// Insertion-ordered parameters for the page event. Without an entity the map is returned
		// empty.
		LinkedHashMap<String,String> params = new LinkedHashMap<>();
		if (discoverEntity != null) {
			params.put("aId",discoverEntity.discoverId);
		}
		return params;
	}
}
