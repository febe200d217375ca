/*
 * Pages through the user's income and expense records in a list. Each fetch is sent from the work
 * thread with uid, token, page and pageNumber taken from PageLoadingHelper. The listener posts the
 * rows to the UI thread, where the first page replaces the adapter data and later pages, requested
 * through onPageUpdate, are appended. Tapping a row opens IncomeStatementDetailFragment with that
 * record's aid.
 */
package com.ixtemex.android.app.mybalance;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.goods.goodsdetail.GoodsEvaluationListFragment;
import com.ixtemex.android.app.mybalance.request.IncomeStatementRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.IncomeStatementEntity;
import com.ixtemex.android.common.response.IncomeStatementResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收支明细列表页
 *
 */
public class IncomeStatementFragment extends IxtemexFragment implements  View.OnClickListener, AdapterView.OnItemClickListener, PageLoadingHelper.OnPageLoadingListener {
	private static final String TAG = GoodsEvaluationListFragment.class.getName();
	@InjectView(android.R.id.list)ListView list;
	@InjectView(R.id.loading_layout)LoadingFrameLayout loading_layout;
	@InjectView(R.id.container_consult_empty)View container_consult_empty;
	
	MyIncomeStatementListAdapter adapter;
	PageLoadingHelper pageHelper;
	IncomeStatementRequest request;
	
	/**
	 * Stays true until onPageUpdate first runs. It decides whether delivered rows replace or
	 * extend the adapter data.
	 */
	private boolean firstPage = true;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.income_statement_fragment, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_income_statement);
		setTitleBarRightBtnVisible(false);
	}
	
	@Override
	protected void initView() {
		// The helper watches this list and reports paging back through onPageUpdate on this
		// fragment.
		pageHelper = new PageLoadingHelper(getContext(), list, 1, 10);
		pageHelper.setOnPageLoadingListener(this);
		setupAdapter();
		// The fetch starts only after pageHelper and the adapter exist, because the work and UI
		// handlers both use them.
		requestPageMainData();
		list.setFooterDividersEnabled(false);
		list.setOnItemClickListener(this);

	}	
	
	@Override
	protected void requestPageMainData() {
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	@Override
	public void initProtocol() {
		request = new IncomeStatementRequest();
	}

	void setupAdapter() {
		loading_layout.showLoadingView();
		adapter = new MyIncomeStatementListAdapter(getContext());
		list.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A null item is skipped and nothing opens.
		IncomeStatementEntity entity = adapter.getItem(position);
		if (entity != null) {
			Bundle bundle = new Bundle();
			// The key matches what IncomeStatementDetailFragment reads in initView.
			bundle.putString("income_statement_detail_uid", entity.aid);
			startFragment(IncomeStatementDetailFragment.class, bundle);
		}
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private SuccessListener<IncomeStatementResponse> listener = new SuccessListener<IncomeStatementResponse>() {

		@Override
		public void onSuccess(IncomeStatementResponse response) {
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(2147483646);
				msg.obj = response.data.data;
				// The server's total count is handed to the helper before the rows are posted.
				pageHelper.setTotalSize(response.data.count);
				pageHelper.loadingSuccess();
				getUIThreadHandler().sendMessageAfterRemove(msg);
			} else {
				if (response != null) {
					ToastUtils.showLongToast(response.error);
				}
				pageHelper.loadingSuccess();
				getUIThreadHandler().sendMessageAfterRemove(getUIThreadHandler().obtainMessage(2147483646));
			}
		}
	};
	
	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE) {
			// The full-screen loading view is shown only for the first page.
			if (pageHelper.isFirstPage()) {
				loading_layout.showLoadingView();
			}
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("uid", UserSession.getUserId());
			requestParams.put("token",UserSession.getUserToken());
			// The helper supplies page and page size as strings, matching the String map.
			requestParams.put("page", pageHelper.getCurPage());
			requestParams.put("pageNumber", pageHelper.getPageSize());
			request.execute(getContext(), requestParams, listener, new ErrorListener() {
				@Override
				public void onError(int protocolId, RequestError error) {
					// Network errors are routed into the same listener with null, so they take its
					// failure branch.
					listener.onSuccess(null);
				}
			});
		}

	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if (msg.what == 2147483646) {
			loading_layout.hideLoadingView();

			ArrayList<IncomeStatementEntity> incomeStatemenList = (ArrayList<IncomeStatementEntity>) msg.obj;
			// When the list is null or empty, the empty container appears only on page "1". Later
			// empty pages add nothing.
			if (incomeStatemenList != null && incomeStatemenList.size() > 0) {
				if (firstPage) {
					adapter.setDatas(incomeStatemenList);
					adapter.notifyDataSetChanged();
				} else {
					adapter.addDatas(incomeStatemenList);
					adapter.notifyDataSetChanged();
				}
			} else {
				// getCurPage returns a string, so page one is compared with "1".
				if (pageHelper.getCurPage().equals("1")) {
					container_consult_empty.setVisibility(View.VISIBLE);

				}
			}
		}
	}

	@Override
	public void onPageUpdate(int currentPage, int pageSize) {
		// After the first page update, every delivered list is appended.
		firstPage = false;
		requestPageMainData();
	}
}
