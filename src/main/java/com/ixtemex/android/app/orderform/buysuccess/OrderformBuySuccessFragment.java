/*
 * Purchase-success page built on the shared result screen: it adds the address, phone, banner and
 * order countdown views. initView then queues a work-thread message that fetches the order's
 * simplified detail with the session credentials. A successful reply is handed to the UI thread,
 * which opens a web dialog when the order carries a non-empty popURL. The request object is
 * created in initProtocol and used only from that work-thread message.
 */
package com.ixtemex.android.app.orderform.buysuccess;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.protocol.OrderformSimplifyDetailRequest;
import com.ixtemex.android.app.orderform.trace.OrderformCountdownViewPiece;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Orderform;
import com.ixtemex.android.common.response.OrderformResponse;
import com.ixtemex.android.home.banner.BannerViewPiece;
import com.ixtemex.android.widget.LabelText;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class OrderformBuySuccessFragment extends AbstractOrderformBugStatusFragment implements SuccessListener<OrderformResponse> {
	OrderformSimplifyDetailRequest orderformSimplifyDetailRequest;
	BannerViewPiece bannerViewPiece;
	@InjectView(R.id.ll_banner_container) LinearLayout ll_banner_container;

	/**
	 * MSG_REQUEST_ORDERFORM is handled on the work thread and MSG_SHOW_POP on the UI thread.
	 */
	private final static int MSG_REQUEST_ORDERFORM = 1;
	private final static int MSG_SHOW_POP = 2;

	@InjectView(R.id.tv_address) LabelText tv_address;
	@InjectView(R.id.tv_mobile) LabelText tv_mobile;
	OrderformCountdownViewPiece countdownViewPiece;
	/**
	 * Set in onViewCreated from the "orderform_code" argument and stays null without arguments.
	 * Both the detail request and the page event parameters read it.
	 */
	private String orderformCode;

	@Override
	protected boolean isForceHideNotificationBar() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.orderform_buysuccess_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// super binds the shared views and fills price, consignee, pay type and the password row
		// before this adds address and phone.
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_buy_success);
		Bundle bundle = getArguments();
		if(bundle != null) {
			tv_address.setContentText(bundle.getString("address"));
			tv_mobile.setContentText(bundle.getString("phone_number"));
			orderformCode = bundle.getString("orderform_code");
		}
		// A new banner piece is created each time the view is created, and its content view is
		// appended to the container.
		bannerViewPiece = new BannerViewPiece(this, BannerViewPiece.TYPE_HOME_MODULE);
		ll_banner_container.addView(bannerViewPiece.getContentView());

	}


	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		// Builds the request from the session's user id and token plus orderformCode; passing this
		// routes the reply to onSuccess.
		if(msg.what == MSG_REQUEST_ORDERFORM) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			requestParams.put("orderCode", orderformCode);
			orderformSimplifyDetailRequest.execute(getContext(), requestParams, this, null);
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if(msg.what == MSG_SHOW_POP) {
			Orderform orderfrom = (Orderform)msg.obj;
			// A null order or an empty popURL shows nothing.
			if(orderfrom != null) {
				String popUrl = orderfrom.popURL;
				if(!TextUtils.isEmpty(popUrl)) {
					OrderformWebViewDialog webViewDialog = new OrderformWebViewDialog(this, popUrl);
					webViewDialog.show();
				}
			}
		}
	}

	@Override
	public void onSuccess(OrderformResponse response) {
		// Failed or null responses are dropped silently; only a successful reply's data is passed
		// as msg.obj to handleUIThreadMessage, which shows the dialog.
		if(response != null && response.isSuccess()) {
			Message msg = getUIThreadHandler().obtainMessage();
			msg.obj = response.data;
			msg.what = MSG_SHOW_POP;
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	}

	@Override
	public void initProtocol() {
		super.initProtocol();
		orderformSimplifyDetailRequest = new OrderformSimplifyDetailRequest();
	}

	@Override
	protected void initView() {
		super.initView();
		Bundle bundle = getArguments();
		if(bundle != null) {
			// The countdown piece is bound to the fragment's root view, so it needs initView to
			// run after the view exists.
			countdownViewPiece = new OrderformCountdownViewPiece(this, bundle.getString("orderform_code"), null);
			countdownViewPiece.bindView(getView());

			// The points text appears in the notification bar only when non-empty.
			if(!TextUtils.isEmpty(bundle.getString("getPointsTxt"))) {
				getIxtemexFragment().showNotificationBar(bundle.getString("getPointsTxt"));
			}
		}
		// The fetch is queued even without arguments, in which case the request carries a null
		// orderCode.
		getWorkThreadHandler().sendEmptyMessage(MSG_REQUEST_ORDERFORM);
	}

	@Override
	protected LinkedHashMap<String, String> getPageTriggerEventParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		if(getArguments() != null) {
			// The float price becomes text by concatenation: 12.5f gives "12.5", and a missing key
			// gives "0.0".
			params.put("money", "" + getArguments().getFloat("real_price"));
		}
		params.put("orderCode", orderformCode);
		return params;
	}
}
