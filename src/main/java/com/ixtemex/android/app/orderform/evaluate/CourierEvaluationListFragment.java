/*
 * Shows a courier's header (avatar, level badge, nickname, average rating, comment count) above a
 * paged list of comments on that courier. Requests run on the work-thread handler: what
 * Integer.MAX_VALUE fetches one page of comments, and REQUEST_COURIER fetches the courier. Their
 * success listeners pass results to the UI-thread handler as what 2147483646 (comment list, with
 * the total count in arg1) and MSG_COURIER_INFO. PageLoadingHelper holds the current page and
 * calls onPageUpdate for the next one. firstPage decides whether a page replaces the adapter's
 * rows or is appended to them.
 */
package com.ixtemex.android.app.orderform.evaluate;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.goods.goodsdetail.CourierInfoRequest;
import com.ixtemex.android.app.orderform.protocol.CourierCommentListRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Courier;
import com.ixtemex.android.common.entity.CourierEvaluationEntity;
import com.ixtemex.android.common.response.CourierEvaluationListResponse;
import com.ixtemex.android.common.response.CourierResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配送员评论
 */
public class CourierEvaluationListFragment extends IxtemexFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PageLoadingHelper.OnPageLoadingListener {
	private static final int REQUEST_COURIER = 1;
	private static final int MSG_COURIER_INFO = 2;
	private static final String TAG = CourierEvaluationListFragment.class.getName();

	CourierEvaluationListAdapter adapter;
	CourierCommentListRequest evaluationApi;
	CourierInfoRequest courierApi;
	@InjectView(R.id.container_consult_empty) View container_consult_empty;

	/**
	 * Holds the page and page size sent with every list request. It is created in initView, so no
	 * list request may be handled before that.
	 */
	PageLoadingHelper pageLoadingHelper;

	ImageView avatarView;
	ImageView levelView;
	TextView nameView;
	TextView countView;
	RatingBar scoreBar;
	@InjectView(android.R.id.list) ListView list;
	@InjectView(R.id.loading_layout) LoadingFrameLayout loading_layout;
	/**
	 * True until the first onPageUpdate and never set back, so every later page is appended rather
	 * than replacing rows.
	 */
	private boolean firstPage = true;
	
	/**
	 * Posts only for a successful response. When data is null the message still goes out with a
	 * null obj, and the UI handler then leaves the header as it was.
	 */
	SuccessListener<CourierResponse> courierCallback = new SuccessListener<CourierResponse>() {
		@Override
		public void onSuccess(CourierResponse response) {
			if(response != null && response.isSuccess()){
				Message msg = getUIThreadHandler().obtainMessage(MSG_COURIER_INFO);
				if(response.data != null){
					msg.obj = response.data;
				}
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.courier_evaluation_fragmentl, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_Courier_evaluation);
		setTitleBarRightBtnVisible (false);
		setTitleBarRightTextViewText(getString(R.string.title_add_comment));
	}
	
	@Override
	protected void initView() {
		// Must be created before requestPageMainData below, because the work-thread list request
		// reads its current page and page size.
		pageLoadingHelper = new PageLoadingHelper(getContext(), list, 1, 10);
		pageLoadingHelper.setOnPageLoadingListener(this);
		
		setupList();
		requestPageMainData();
		list.setFooterDividersEnabled(false);
	}
	
	@Override
	protected void requestPageMainData() {
		// Each call asks for both the comment page and the courier, so every page update also
		// reloads the header.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
		getWorkThreadHandler().sendEmptyMessage(REQUEST_COURIER);
	}
	
	@Override
	public void initProtocol() {
		evaluationApi = new CourierCommentListRequest();
		courierApi = new CourierInfoRequest();
	}
	
	void setupList(){
		loading_layout.showLoadingView();
		adapter = new CourierEvaluationListAdapter(getActivity());
		
		// The header is added before setAdapter. createHeaderView also fills the view fields that
		// the MSG_COURIER_INFO branch writes into.
		list.addHeaderView(createHeaderView());
		list.setAdapter(adapter);
	}
	
	private View createHeaderView(){
		View view = getLayoutInflater().inflate(R.layout.courier_evaluate_list_header, null);
		avatarView = (ImageView) view.findViewById(R.id.iv_distribution_member);
		nameView = (TextView) view.findViewById(R.id.tv_distribution_member_name);
		countView = (TextView) view.findViewById(R.id.tv_evaluation_count);
		scoreBar = (RatingBar) view.findViewById(R.id.rb_distribution_member_score);
		levelView = (ImageView) view.findViewById(R.id.iv_courier_level);
		
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
	
	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if(msg.what == Integer.MAX_VALUE){
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			// Without arguments, the order code and courier id are simply left out of the query.
			if(getArguments() != null){
				requestParams.put("orderCode", getArguments().getString("orderform_code"));
				requestParams.put("courierId", getArguments().getString("courier_id"));
			}
			// Page and page size are strings read from the helper at send time, so the request
			// always follows the helper's current page.
			requestParams.put("page", pageLoadingHelper.getCurPage());
			requestParams.put("pageSize", pageLoadingHelper.getPageSize());
			
			evaluationApi.execute(getContext(), requestParams, evaluationListCallback, null);
		}else if(msg.what == REQUEST_COURIER){
			HashMap<String, String> requestParams = new HashMap<String, String>();
			// Unlike the page request, no token is sent here.
			requestParams.put("userId", UserSession.getUserId());
			if(getArguments() != null){
				requestParams.put("courierId", getArguments().getString("courier_id"));
				requestParams.put("orderCode", getArguments().getString("orderform_code"));
			}
			
			courierApi.execute(getContext(), requestParams, courierCallback, null);
		}
		
	}
	
	/**
	 * On success, the total count is given to the helper before loadingSuccess, and then the page
	 * and count go to the UI thread. A null response does nothing at all.
	 */
	private SuccessListener<CourierEvaluationListResponse> evaluationListCallback = new SuccessListener<CourierEvaluationListResponse>() {
		@Override
		public void onSuccess(CourierEvaluationListResponse response) {
			if(response != null && response.isSuccess()){
				Message msg = getUIThreadHandler().obtainMessage(2147483646);
				msg.obj = response.data.commentList;
				msg.what = 2147483646;
				msg.arg1 = response.data.commentCount;
				pageLoadingHelper.setTotalSize(response.data.commentCount);
				pageLoadingHelper.loadingSuccess();
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}else if(response != null){
				ToastUtils.showLongToast(response.error);
				// A failed first page still posts an empty list message. Its obj stays null and
				// arg1 stays 0, so the UI shows a count of 0 and, while the current page is "1",
				// the empty container.
				if(firstPage){
					getUIThreadHandler().sendMessageAfterRemove(getUIThreadHandler().obtainMessage(2147483646));
				}
			}
		}
	};
	
	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if(msg.what == 2147483646){
			loading_layout.hideLoadingView();
			// The count text is rewritten from arg1 on every list message, including appended
			// pages.
			countView.setText(getString(R.string.goods_evaluation_count, msg.arg1));
			
			ArrayList<CourierEvaluationEntity> goodsEvaluationList= (ArrayList<CourierEvaluationEntity>) msg.obj;
			
			if(goodsEvaluationList!=null && goodsEvaluationList.size()>0){
				if(firstPage){			//重新加载
					adapter.setDatas(goodsEvaluationList);
					adapter.notifyDataSetChanged();
				}else{					//追加数据
					adapter.addDatas(goodsEvaluationList);
					adapter.notifyDataSetChanged();
				}
			}else{
				
				// An empty or missing page shows the empty container only while the current page
				// is "1". An empty later page leaves the existing rows as they are.
				if(pageLoadingHelper.getCurPage().equals("1")){
					container_consult_empty.setVisibility(View.VISIBLE);
				}
			}		
		}else if(msg.what == MSG_COURIER_INFO){
			Courier courier = (Courier) msg.obj;
			if(courier != null){
				ImageManager.getInstance(getContext(), R.drawable.ic_deliveryman_default).display(courier.deliveryManAvatar, avatarView);
				// The level badge goes through a different loader and only when levelUrl is
				// non-empty. Otherwise levelView keeps what it showed before.
				if(!TextUtils.isEmpty(courier.levelUrl)){
					getIxtemexImageLoader().display(courier.levelUrl, levelView);
				}
				nameView.setText(courier.deliveryManNickName);
				scoreBar.setRating(courier.averagePraise);
			}
			
		}
	}
	
	@Override
	public void onClick(View v) {}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPageUpdate(int currentPage, int pageSize) {
		// The arguments are ignored because the helper already holds the new page, which the list
		// request reads.
		firstPage = false;
		requestPageMainData();
	}
}
