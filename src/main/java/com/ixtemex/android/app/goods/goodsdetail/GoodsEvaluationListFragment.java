/*
 * Shows a paged list of evaluations for one goods item. initView builds the paging helper and
 * adapter, then requestPageMainData posts a message to the work thread. There
 * handleWorkThreadMessage assembles user, goods, cell and paging parameters and runs
 * commentRequest. responseListener passes the total count to the helper and forwards the comment
 * list to the UI thread, where handleUIThreadMessage replaces or appends adapter data, or shows
 * the empty container on page one. onPageUpdate from the paging helper repeats this cycle for
 * later pages in append mode.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.goods.goodsdetail.request.GoodsCommentListRequest;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.GoodsEvaluationEntity;
import com.ixtemex.android.common.response.GoodsEvaluationListResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @title 商品评价Fragment
 * 
 */
public class GoodsEvaluationListFragment extends IxtemexFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, PageLoadingHelper.OnPageLoadingListener {

	private static final String TAG = GoodsEvaluationListFragment.class.getName();
	@InjectView(R.id.loading_layout)
	LoadingFrameLayout loading_layout;

	@InjectView(android.R.id.list)
	ListView list;

	@InjectView(R.id.container_consult_empty)
	View container_consult_empty;

	/** 接口对象 */
	GoodsCommentListRequest commentRequest;

	GoodsEvaluationListAdapter adapter;

	PageLoadingHelper pageLoadingHelper;
	/**
	 * Starts true, so the first result replaces the adapter data. Only onPageUpdate changes it,
	 * setting it to false so that every later result is appended.
	 */
	private boolean isRefresh = true;

	/** 请求返回监听 */
	private SuccessListener<GoodsEvaluationListResponse> responseListener = new SuccessListener<GoodsEvaluationListResponse>() {
		@Override
		public void onSuccess(GoodsEvaluationListResponse response) {
			if (response != null && response.isSuccess()) {
				// Both branches post the same message code, which handleUIThreadMessage matches.
				// Here obj carries the comment list, while the failure branch leaves obj null.
				Message msg = getUIThreadHandler().obtainMessage(2147483646);
				msg.obj = ((GoodsEvaluationListResponse.GoodsEvaluationListResponseData) response.data).commentList;
				msg.what = 2147483646;
				pageLoadingHelper.setTotalSize(((GoodsEvaluationListResponse.GoodsEvaluationListResponseData) response.data).count);
				pageLoadingHelper.loadingSuccess();
				getUIThreadHandler().sendMessageAfterRemove(msg);
			} else {
				if (response != null) {
					ToastUtils.showLongToast(response.error);
				}
				pageLoadingHelper.loadingSuccess();
				// On failure a message with no obj is still posted, so the UI side hides the
				// loading view. With a null list it then shows the empty container if the helper
				// is still on page "1".
				getUIThreadHandler().sendMessageAfterRemove(getUIThreadHandler().obtainMessage(2147483646));
			}
		}

	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.goods_evaluation_fragmentl, null);

		return contentView;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_goods_evaluation);
		setTitleBarRightBtnVisible(false);
		setTitleBarRightTextViewText(getString(R.string.title_add_comment));
	}

	protected void initView() {
		// The helper is tied to the list and calls onPageUpdate on this fragment, registered on
		// the next line, when another page is wanted.
		pageLoadingHelper = new PageLoadingHelper(getContext(), list, 1, 16);
		pageLoadingHelper.setOnPageLoadingListener(this);
		initAdapter();
		// The first request is sent only after the adapter exists, because the UI-thread handler
		// writes the results into it.
		requestPageMainData();

		list.setFooterDividersEnabled(false);
	}

	@Override
	protected void requestPageMainData() {
		// Integer.MAX_VALUE is the code that handleWorkThreadMessage answers to.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	/** 初始化该页面所需的接口对象 */
	public void initProtocol() {
		// commentRequest is only assigned here, so this must have run before the first work-thread
		// request calls execute on it.
		commentRequest = new GoodsCommentListRequest();
	}

	void initAdapter() {
		loading_layout.showLoadingView();
		adapter = new GoodsEvaluationListAdapter(getActivity(), 1);
		list.setAdapter(adapter);
	}

	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE) {
			// Only the first page covers the screen with the loading view; later pages load
			// without it.
			if (pageLoadingHelper.isFirstPage()) {
				loading_layout.showLoadingView();

			}
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());

			// goodsId comes from the fragment's "goods_id" argument and is left out of the request
			// when no arguments were set.
			if (getArguments() != null) {
				requestParams.put("goodsId", getArguments().getString("goods_id"));
			}
			requestParams.put("cellId", CellIdProvider.getCellId());
			// Page and page size are read from the helper when the request is built, so they match
			// the page the helper is on at that moment.
			requestParams.put("page", pageLoadingHelper.getCurPage());
			requestParams.put("pageSize", pageLoadingHelper.getPageSize());
			commentRequest.execute(getContext(), requestParams, responseListener, null);
		}
	}

	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if (msg.what == 2147483646) {
			loading_layout.hideLoadingView();
			ArrayList<GoodsEvaluationEntity> goodsEvaluationList = (ArrayList<GoodsEvaluationEntity>) msg.obj;
			// A non-empty list goes into the adapter. It replaces the data while isRefresh is true
			// and is appended once onPageUpdate has set isRefresh to false.
			if (goodsEvaluationList != null && goodsEvaluationList.size() > 0) {
				if (isRefresh) {
					adapter.setDatas(goodsEvaluationList);
					adapter.notifyDataSetChanged();
				} else {
					adapter.addDatas(goodsEvaluationList);
					adapter.notifyDataSetChanged();
				}

			}else if(pageLoadingHelper.getCurPage().equals("1")){
				// Reached when the list is empty or missing and the helper is on page "1". An
				// empty later page leaves the existing rows untouched.
				container_consult_empty.setVisibility(View.VISIBLE);				
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPageUpdate(int currentPage, int pageSize) {
		isRefresh = false;
		requestPageMainData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
