/*
 * Lists the consultations for one product page by page and opens the question editor from a button
 * or the title bar. initView creates the page helper and adapter, then requests the first page.
 * Each request posts a work-thread message that builds the query from the session, the optional
 * goods_id argument and the helper's current page and size. The response callback records the
 * total in the helper and forwards the list, or null on failure, to the UI thread. There, the
 * first batch replaces the adapter data and later batches are appended, and an empty first page
 * shows the empty view. onPageUpdate clears firstPage and repeats the request.
 */
package com.ixtemex.android.app.comment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.comment.protocol.GetGoodsCommentProtocol;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Comment;
import com.ixtemex.android.common.response.ConsultUserResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.login.UserLoginFragment;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class GetGoodsCommentListFragment extends IxtemexFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PageLoadingHelper.OnPageLoadingListener {

	private static final String TAG = GetGoodsCommentListFragment.class.getName();

	@InjectView(R.id.container_consult_empty)
	View container_consult_empty;

	@InjectView(R.id.btn_consult)
	Button btn_consult;

	@InjectView(R.id.loading_layout)
	LoadingFrameLayout loading_layout;

	@InjectView(android.R.id.list)
	ListView list;

	PageLoadingHelper pageHelper;

	GetGoodsCommentListAdapter adapter;

	/**
	 * Starts true and becomes false on the first onPageUpdate; the shown code never sets it back,
	 * so every later response is appended.
	 */
	private boolean firstPage = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.get_goods_comment_fragmentl, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_purchase_consult);
		setTitleBarRightBtnVisible(false);
		setTitleBarRightTextViewText(getString(R.string.title_add_comment));
		setTitleBarRightTextViewVisible(true);
	}

	@Override
	protected void initView() {

		// The helper must exist before requestPageMainData, because the work-thread handler reads
		// its page values.
		pageHelper = new PageLoadingHelper(getContext(), list, 1, 16);
		pageHelper.setOnPageLoadingListener(this);
		setupListView();
		requestPageMainData();
		btn_consult.setOnClickListener(this);
		list.setFooterDividersEnabled(false);
	}

	@Override
	protected void requestPageMainData() {
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	GetGoodsCommentProtocol consultListRequest;

	@Override
	public void initProtocol() {
		consultListRequest = new GetGoodsCommentProtocol();
	}

	void setupListView() {
		loading_layout.showLoadingView();
		adapter = new GetGoodsCommentListAdapter(getActivity());
		list.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE) {
			if (pageHelper.isFirstPage()) {
				loading_layout.showLoadingView();
			}
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			if (getArguments() != null) {
				requestParams.put("goodsId", getArguments().getString("goods_id"));
			}
			// The page and size go in as strings, because the request map holds only strings.
			requestParams.put("page", pageHelper.getCurPage());
			requestParams.put("pageSize", pageHelper.getPageSize());
			consultListRequest.execute(getContext(), requestParams, consultCallback, null);
		}
	}

	private SuccessListener<ConsultUserResponse> consultCallback = new SuccessListener<ConsultUserResponse>() {
		@Override
		public void onSuccess(ConsultUserResponse response) {
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
				// Only the list is passed on; the total is stored in the helper on this thread
				// before the UI message is sent.
				msg.obj = response.data.list;
				msg.what = Integer.MAX_VALUE - 1;

				pageHelper.setTotalSize(response.data.total);
				pageHelper.loadingSuccess();
				getUIThreadHandler().sendMessageAfterRemove(msg);
			} else {
				if (response != null) {
					ToastUtils.showLongToast(response.error);
				}
				// On failure the message carries no obj, so handleUIThreadMessage sees a null list
				// and treats it as empty, showing the empty view on page one.
				Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
				pageHelper.loadingSuccess();
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE - 1) {

			loading_layout.hideLoadingView();
			ArrayList<Comment> consultList = (ArrayList<Comment>) msg.obj;

			if (consultList != null && consultList.size() > 0) {
				if (firstPage) {
					adapter.setDatas(consultList);
					adapter.notifyDataSetChanged();
				} else {
					adapter.addDatas(consultList);
					adapter.notifyDataSetChanged();
				}
			} else {
				// The empty view appears only when the current page is "1"; an empty later page
				// leaves the rows already shown in place.
				if (pageHelper.getCurPage().equals("1"))
					container_consult_empty.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_consult) {
			openConsultEditor();
		}
	}


	public void openConsultEditor() {
		if (UserSession.isLoggedIn()) {
			// Passing this fragment's own arguments on hands the same goods_id to the editor,
			// which reads the same key.
			startFragment(AddGoodsCommentFragment.class, getArguments());
		} else {
			Bundle bundle = new Bundle();
			// A logged-out user goes to login with a flag set in the bundle for the login screen
			// instead.
			bundle.putBoolean("user_login_to_comment_list", true);
			startFragment(UserLoginFragment.class, bundle);
		}
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		openConsultEditor();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPageUpdate(int currentPage, int pageSize) {
		firstPage = false;
		requestPageMainData();
	}
}
