/*
 * Shows the user's points total and a paged list of points records. requestPageMainData and
 * onPageUpdate post the code Integer.MAX_VALUE to the work-thread handler, which sends the request
 * for the current page. responseCallback then posts Integer.MAX_VALUE - 1 with the reply data to
 * the UI-thread handler, which updates the total and fills the adapter. An "IntegralExchange"
 * broadcast, registered in onViewCreated and unregistered in onDestroy, reloads the list from its
 * start.
 */
package com.ixtemex.android.userinfo.myintegral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.IntegralDetail;
import com.ixtemex.android.common.request.ServerHost;
import com.ixtemex.android.common.response.MyIntegralResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.PageLoadingHelper.OnPageLoadingListener;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MyIntegralListFragment extends IxtemexFragment implements
		OnClickListener, OnPageLoadingListener {

	@InjectView(R.id.tv_integral_empty)
	View tv_integral_empty;

	@InjectView(R.id.tv_total_integral)
	TextView tv_total_integral;

	@InjectView(R.id.loading_layout)
	LoadingLinearLayout loading_layout;

	@InjectView(android.R.id.list)
	ListView list;

	@InjectView(R.id.tv_exchange_integral)
	TextView tv_exchange_integral;

	MyIntegralListAdapter adapter;
	PageLoadingHelper pageLoadingHelper;
	MyIntegralProtocol protocol;

	/**
	 * Appended to the current server host's URL to form the address that the exchange button
	 * opens.
	 */
	private static final String EXCHANGE_COUPON_PATH = "/Wap/User/exchangeCoupon";

	/**
	 * Also used for failures: the error listener calls it with null, which takes the else branch.
	 */
	private SuccessListener<MyIntegralResponse> responseCallback = new SuccessListener<MyIntegralResponse>() {

		@Override
		public void onSuccess(MyIntegralResponse response) {
			if (response != null && response.isSuccess() && response.data != null) {
				android.os.Message msg = getUIThreadHandler().obtainMessage(
						Integer.MAX_VALUE - 1);
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
				pageLoadingHelper.setTotalSize(response.data.count);
				pageLoadingHelper.loadingSuccess();
			} else {
				if (response != null) {
					ToastUtils.showLongToast(response.error);
				}
				pageLoadingHelper.loadingSuccess();
				// This UI message carries no data, so handleUIThreadMessage hides the loading
				// view, shows the empty text and clears refreshing. For a null reply no toast is
				// shown.
				getUIThreadHandler().sendMessageAfterRemove(getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1));
			}
		}
	};
	/**
	 * True only from an exchange broadcast until the next UI update. While it is set, the
	 * full-page loading view is skipped and the adapter receives the rows through setDatas instead
	 * of addDatas.
	 */
	private boolean refreshing = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent, so the root's layout params from the XML are not applied
		// against container.
		return inflater.inflate(R.layout.my_integral_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_my_integral);
		setTitleBarRightTextViewVisible(true);
		setTitleBarRightTextViewText(R.string.common_text_use_help);

		// The 16 here is the same number sent as the "limit" parameter with each request.
		pageLoadingHelper = new PageLoadingHelper(getContext(), list, 1, 16);
		pageLoadingHelper.setOnPageLoadingListener(this);
		// Shows the total handed in by the caller until the first reply replaces it with
		// totalPoints. If no arguments were set, getArguments() returns null and this line throws
		// NullPointerException.
		tv_total_integral.setText(getArguments().getString("key_user_integral"));
		registerExchangeReceiver();
	}

	@Override
	protected void initView() {
		initAdapter();
		tv_exchange_integral.setOnClickListener(this);
		requestPageMainData();
	}

	@Override
	protected void requestPageMainData() {
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	@Override
	public void initProtocol() {
		protocol = new MyIntegralProtocol();
	}

	void initAdapter() {
		loading_layout.showLoadingView();
		adapter = new MyIntegralListAdapter(getContext());
		list.setAdapter(adapter);
	}

	@Override
	public void handleWorkThreadMessage(android.os.Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE) {
			// The full loading view appears only for the first page of a normal load. Later pages
			// and exchange refreshes keep the current list visible.
			if (pageLoadingHelper.isFirstPage() && !refreshing) {
				loading_layout.showLoadingView();
			}
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			requestParams.put("page", pageLoadingHelper.getCurPage());
			requestParams.put("limit", "16");
			protocol.execute(getContext(), requestParams, responseCallback,
					new ErrorListener() {
						@Override
						public void onError(int protocolId, RequestError error) {
							responseCallback.onSuccess(null);
						}
					});
		}
	}

	@Override
	public boolean isUseIxtemexUIHandler() {
		return false;
	}

	@Override
	public void handleUIThreadMessage(android.os.Message msg) {
		super.handleUIThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE - 1) {
			loading_layout.hideLoadingView();
			MyIntegralResponse.MyIntegralResponseData data = (MyIntegralResponse.MyIntegralResponseData) msg.obj;
			if (data != null) {
				if (tv_total_integral != null) {
					tv_total_integral.setText("" + data.totalPoints);
				}
				ArrayList<IntegralDetail> incomeStatemenList = data.list;
				if (incomeStatemenList != null
						&& incomeStatemenList.size() > 0) {
					// Which adapter call runs depends on refreshing, which only
					// refreshAfterExchange sets.
					if (refreshing)
						adapter.setDatas(incomeStatemenList);
					else
						adapter.addDatas(incomeStatemenList);
					adapter.notifyDataSetChanged();
				} else {
					tv_integral_empty.setVisibility(View.VISIBLE);
				}
			} else {
				tv_integral_empty.setVisibility(View.VISIBLE);
			}
			// Cleared on every UI update, with or without data, so the next page load goes through
			// addDatas again.
			refreshing = false;
		}
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		super.onTitleBarRightBtnClick(v);
		PageNavigator.openWebContentFromFragment(this,
				getString(R.string.common_text_use_help), AppUrls.getUseHelpUrl());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_exchange_integral:
			PageNavigator.openWebContentFromFragment(this,
					getString(R.string.exchange_integral_web_title),
					ServerHost.current.getUrl() + EXCHANGE_COUPON_PATH);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageUpdate(int currentPage, int pageSize) {
		// currentPage and pageSize are not read here; the work handler takes the page from
		// pageLoadingHelper instead.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	public void refreshAfterExchange() {
		// Set before the reset and the request, so the work handler skips the loading view and the
		// UI handler uses setDatas.
		refreshing = true;
		pageLoadingHelper.reset();
		requestPageMainData();
	}

	private BroadcastReceiver exchangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("IntegralExchange")) {
				refreshAfterExchange();
			}
		}
	};

	private void registerExchangeReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("IntegralExchange");
		registerReceiver(exchangeReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with registerExchangeReceiver in onViewCreated, so no exchange
		// refresh runs on a destroyed fragment.
		unregisterReceiver(exchangeReceiver);
	}

}
