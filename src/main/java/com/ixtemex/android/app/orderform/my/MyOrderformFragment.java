/*
 * Shows the user's orders in a pull-to-refresh list split into tabs, each tab supplying the
 * request "type" value from OrderformTab. Every load follows one path. A trigger (first view, tab
 * change, pull, next page or an evaluation broadcast) resets or advances pageLoader, sets
 * refreshing, and posts Integer.MAX_VALUE to the work thread. handleWorkThreadMessage builds the
 * request, choosing the return/exchange API for the return tab. onSuccess posts the rows as
 * Integer.MAX_VALUE - 1 to the UI thread, where handleUIThreadMessage replaces, appends or clears
 * adapter rows. tabState.type, refreshing and pageLoader's page counter are the state these steps
 * share.
 */
package com.ixtemex.android.app.orderform.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.detail.OrderformDetailFragment;
import com.ixtemex.android.app.orderform.protocol.OrderformListRequest;
import com.ixtemex.android.app.orderform.protocol.OrderformReturnExchangeListRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Orderform;
import com.ixtemex.android.common.response.OrderformListResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.TabTypeEvent;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.IxtemexListTabIndicator;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderformFragment extends IxtemexFragment implements AdapterView.OnItemClickListener, SuccessListener<OrderformListResponse>, PageLoadingHelper.OnPageLoadingListener,
		IxtemexListTabIndicator.OnTabChangeListener {

	/**
	 * Sent as "orderform_from_myorder" so the detail screen knows it was opened from this list.
	 */
	private static final int MY_ORDERFORM = 0;

	@InjectView(android.R.id.list)
	IxtemexPullToRefreshListView pulltorefresh_list;
	@InjectView(R.id.list_tab_indicator)
	IxtemexListTabIndicator list_tab_indicator;
	@InjectView(R.id.list_emptyview)
	LinearLayout list_emptyview;
	@InjectView(R.id.loading_layout)
	LoadingFrameLayout loading_layout;

	ListView listView;
	PageLoadingHelper pageLoader;
	OrderformListRequest orderListApi;
	OrderformReturnExchangeListRequest returnListApi;
	MyOrderformAdapter adapter;
	/**
	 * Written by initView and onTabChange, and read on the work thread when the request is built.
	 */
	TabState tabState = new TabState();
	/**
	 * True means the next result replaces the adapter rows, or clears them when empty; false means
	 * append. Only onPageUpdate sets it false.
	 */
	private boolean refreshing = true;

	/**
	 * Starts at Tab_All.index (0), so an onTabChange to index 0 before any other tab is ignored.
	 */
	private int selectedTabIndex = OrderformTab.Tab_All.index;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.my_orderform_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_my_orderform);

		listView = pulltorefresh_list.getRefreshableView();
		// The 16 here matches the "limit" request parameter in handleWorkThreadMessage; change
		// both together.
		pageLoader = new PageLoadingHelper(getContext(), listView, 1, 16);
		pageLoader.setOnPageLoadingListener(this);
		adapter = new MyOrderformAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transparent));

		// create tabs
		try {
			// Labels come from OrderformTab in declaration order, so a tab position equals the
			// enum's index only because those are declared 0 to 4 in order.
			list_tab_indicator.createListTab(OrderformTab.getTabNameResIds(), 0);
			list_tab_indicator.setOnTabChangeListener(this);
		} catch (IllegalAccessException e) {
			IxtemexLogger.debug(e.getMessage());
		}

		pulltorefresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				pageLoader.reset();
				refreshing = true;
				getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
				// The spinner is ended by this timed message 0 after 2 seconds, not by the
				// response arriving.
				getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(0, 2000L);
			}
		});
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action_Orderform_Evaluate_Success");
		// After an evaluation succeeds elsewhere, the list is refetched from page one. This receiver is
		// unregistered in onDestroyView.
		registerReceiver(evaluateReceiver, filter);
	}

	@Override
	protected void initView() {
		// Defaults to Tab_All's type "1"; a non-empty "orderform_type" argument overrides it. For
		// example, "7" selects Tab_Goods_return (index 4) and routes the load to returnListApi.
		refreshing = true;
		tabState.type = OrderformTab.Tab_All.type;
		if (getArguments() != null) {
			String orderFormType = getArguments().getString("orderform_type");
			if (!TextUtils.isEmpty(orderFormType)) {
				tabState.type = orderFormType;
			}
		}
		// A type matching no tab leaves the indicator as it is, but the request still sends that
		// type.
		selectTabByType();
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	@Override
	public void initProtocol() {
		// handleWorkThreadMessage dereferences both objects, so they must exist before the first
		// load message runs.
		orderListApi = new OrderformListRequest();
		returnListApi = new OrderformReturnExchangeListRequest();
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		if (msg.what == Integer.MAX_VALUE) {// 获取订单列表
			// 第一页加载显示loading布局
			if (pageLoader.isFirstPage()) {
				loading_layout.showLoadingView();
			}
			// 请求参数
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			// The page comes from pageLoader, which onRefresh, onTabChange and the receiver reset,
			// and which advances before onPageUpdate.
			requestParams.put("page", pageLoader.getCurPage());
			requestParams.put("type", "" + tabState.type);
			requestParams.put("limit", "16");
			// 发送请求
			if (msg.what == Integer.MAX_VALUE) {
				// Only type "7" uses the return/exchange request; every other type uses the normal
				// list request. Both report to onSuccess.
				if (OrderformTab.Tab_Goods_return.type.equals(tabState.type)) {
					returnListApi.execute(getActivity(), requestParams, this, null);
				} else {
					orderListApi.execute(getActivity(), requestParams, this, null);
				}
			}
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		if (msg.what == Integer.MAX_VALUE - 1) {
			loading_layout.hideLoadingView();

			@SuppressWarnings("unchecked")
			ArrayList<Orderform> orderformdata = (ArrayList<Orderform>) msg.obj;
			if (orderformdata != null && orderformdata.size() > 0) {
				pulltorefresh_list.setVisibility(View.VISIBLE);
				list_emptyview.setVisibility(View.GONE);
				// A refresh replaces all rows. A later page is appended only when pageLoader is
				// past the first page. For example, after a pull, the next onPageUpdate appends
				// page 2.
				if (refreshing) {
					adapter.setDatas(orderformdata);
					adapter.notifyDataSetChanged();
				} else {
					if (!pageLoader.isFirstPage()) {
						adapter.addDatas(orderformdata);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				// An empty result clears old rows and shows the empty view only on a refresh, so an
				// empty later page keeps the rows shown.
				if (refreshing) {
					adapter.clearData();
					adapter.notifyDataSetChanged();
					pulltorefresh_list.setVisibility(View.GONE);
					list_emptyview.setVisibility(View.VISIBLE);
				}
			}
		} else if (msg.what == 0) {// 下拉刷新
			// Message 0 is the delayed one posted by the pull-to-refresh listener.
			pulltorefresh_list.onRefreshComplete();
		}
	}

	@Override
	public void onSuccess(OrderformListResponse response) {
		if (response != null && response.isSuccess()) {
			// Integer.MAX_VALUE - 1 is the what that handleUIThreadMessage treats as list data.
			Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
			if (response.data != null) {
				msg.obj = response.data.list;
				pageLoader.setTotalSize(response.data.total);// 分页处理
			}
			// Called even when data is null, in which case the message goes out with a null obj.
			pageLoader.loadingSuccess();
			getUIThreadHandler().sendMessageAfterRemove(msg);
		} else {
			// A failed response posts no UI message, so a loading view shown for a first page
			// stays visible.
			IxtemexLogger.debug(response.error);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// ListView positions count header views, so the header count is subtracted to get the
		// adapter index.
		Orderform orderform = (Orderform) adapter.getItem(position - listView.getHeaderViewsCount());
		if (null != orderform) {
			Bundle bundle = new Bundle();
			bundle.putInt("orderform_from_myorder", MY_ORDERFORM);
			bundle.putString("orderform_code", orderform.orderCode);
			// The return extras are chosen by the current tab, not by the row, and carry the row's
			// rxType and pOrderCode.
			if (list_tab_indicator.getCurrentTabIndex() == OrderformTab.Tab_Goods_return.index) {
				bundle.putBoolean("key_isreturnexchange_orderform", true);
				bundle.putInt("key_returnexchange_type_orderform", orderform.rxType);
				bundle.putString("key_orderform_return_exchange_code", orderform.pOrderCode);
			}
			startFragment(OrderformDetailFragment.class, bundle);
		}
	}

	@Override
	public void onTabChange(int tabIndex) {
		// Maps the index to a type by scanning the enum. If no tab has that index, the type is
		// unchanged but the reload still runs as a full refresh.
		if (selectedTabIndex != tabIndex) {
			selectedTabIndex = tabIndex;
			for (OrderformTab tab : OrderformTab.values()) {
				if (tab.index == tabIndex) {
					tabState.type = tab.type;
					break;
				}
			}
			pageLoader.reset();
			refreshing = true;
			getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
		}
	}

	@Override
	public void onTabClicked(int tabIndex) {
		// Sends only a view event; it does not load data.
		TriggerEventSender.sendViewEvent(this.getContext(), null, "myOrder", -1, new TabTypeEvent(tabIndex, "2"));
	}

	@Override
	public void onPageUpdate(int curPageIndex, int perPageCount) {
		// The arguments are unused; the work handler reads the page from pageLoader, and
		// refreshing=false makes the result append.
		refreshing = false;
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	/**
	 * 客户端本地根据type选中tab
	 */
	private void selectTabByType() {
		// Takes the first tab whose type equals the current one; with no match the indicator keeps
		// its index.
		for (OrderformTab tab : OrderformTab.values()) {
			if (tab.type.equals(tabState.type)) {
				list_tab_indicator.setCurrentTabIndex(tab.index);
				break;
			}
		}
	}

	public class TabState {
		public String type;
	}

	/**
	 * Refetches from page one as a refresh whenever an evaluation succeeds.
	 */
	private BroadcastReceiver evaluateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("Action_Orderform_Evaluate_Success".equals(intent.getAction())) {
				pageLoader.reset();
				refreshing = true;
				getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onViewCreated.
		unregisterReceiver(evaluateReceiver);
	}
}
