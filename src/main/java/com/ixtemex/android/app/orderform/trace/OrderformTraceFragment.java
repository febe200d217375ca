/*
 * Shows the tracking history of one order. It reads the order code, the return/exchange code and
 * the goods name and count from its arguments. It places a header with those values above a list
 * backed by OrderformTraceAdapter, and binds a countdown piece. Loading runs in steps: initView
 * queues Integer.MAX_VALUE on the work thread handler. handleWorkThreadMessage shows the loading
 * view and runs the trace request, and onSuccess posts 2147483646 to the UI handler.
 * handleUIThreadMessage then hides the loading view and hands any data to the adapter.
 */
package com.ixtemex.android.app.orderform.trace;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.protocol.OrderformTraceRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.OrderformTraceInfo;
import com.ixtemex.android.common.response.OrderformTraceInfoResponse;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderformTraceFragment extends IxtemexFragment implements
		SuccessListener<OrderformTraceInfoResponse> {
	String orderCode;
	String goodsCount;
	String goodsName;

	OrderformTraceAdapter traceAdapter;
	OrderformTraceRequest traceRequest;

	View headerView;
	LabelText codeLabel;
	LabelText countLabel;
	LabelText nameLabel;
	
	OrderformCountdownViewPiece countdownPiece;

	@InjectView(android.R.id.list)
	ListView list;
	@InjectView(R.id.loading_layout)
	LoadingFrameLayout loading_layout;
	
	/**
	 * Starts empty; only a non-empty value adds pOrderCode to the request.
	 */
	private String returnExchangeCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.orderform_trace_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_orderform_trace);

		// Without arguments, all order fields stay as they are, and the header shows them as they
		// stand.
		Bundle bundle = getArguments();
		if (bundle != null) {
			orderCode = bundle.getString("orderform_code");
			// 退换货订单的码值
			returnExchangeCode = bundle.getString("key_orderform_return_exchange_code");
			goodsName = bundle.getString("orderform_goods_name");
			goodsCount = bundle.getString("orderform_goods_count");
		}

		initHeaderView();
		// The header is added before setAdapter, which ListView required on older platform
		// versions.
		list.addHeaderView(headerView);
		traceAdapter = new OrderformTraceAdapter(getContext());
		list.setAdapter(traceAdapter);
		// Removes the dividers between rows, since the rows draw their own connecting lines.
		list.setDividerHeight(0);
	}

	@Override
	protected void initView() {
		// Queues the load message. The request itself starts in handleWorkThreadMessage and needs
		// traceRequest from initProtocol.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(
				Integer.MAX_VALUE);
		
		// 倒计时
		countdownPiece = new OrderformCountdownViewPiece(this, orderCode, returnExchangeCode);
		countdownPiece.bindView(getView());
	}

	void initHeaderView() {
		headerView = getLayoutInflater().inflate(
				R.layout.orderform_trace_list_header, null);
		codeLabel = (LabelText) headerView
				.findViewById(R.id.lt_orderform_code);
		countLabel = (LabelText) headerView
				.findViewById(R.id.lt_goods_count);
		nameLabel = (LabelText) headerView
				.findViewById(R.id.lt_goods_name);
		codeLabel.setContentText(orderCode);
		// Appends a unit word to the count text.
		countLabel.setContentText(goodsCount+"件");
		nameLabel.setContentText(goodsName);
	}

	@Override
	public void initProtocol() {
		traceRequest = new OrderformTraceRequest();
	}

	@Override
	protected boolean isForceHideNotificationBar() {
		return false;
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		// Only the load message is handled. It sends the user id, the token and the order code.
		if (msg.what == Integer.MAX_VALUE) {
			loading_layout.showLoadingView();
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			requestParams.put("orderCode", orderCode);
			
			if(!TextUtils.isEmpty(returnExchangeCode)) {
				requestParams.put("pOrderCode", returnExchangeCode);
			}
			
			if (msg.what == Integer.MAX_VALUE) {
				// The fragment itself is the success listener. Errors are routed into
				// onSuccess(null), so the UI message is still posted.
				traceRequest.execute(getActivity(), requestParams, this, new ErrorListener() {
					@Override
					public void onError(int protocolId, RequestError error) {
						OrderformTraceFragment.this.onSuccess(null);
					}
				});
			}

		}

	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		// Handles the result message. A message without obj hides the loading view but keeps
		// whatever the list already shows.
		if (msg.what == 2147483646) {
			loading_layout.hideLoadingView();
			if (msg.obj != null) {
				// Assumes response.data is an ArrayList of OrderformTraceInfo.
				traceAdapter.setDatas((ArrayList<OrderformTraceInfo>) msg.obj);

				traceAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onSuccess(OrderformTraceInfoResponse response) {
		// Failed or null responses post the message without data, which hides the loading view.
		if (response != null && response.isSuccess()) {
			Message msg = getUIThreadHandler().obtainMessage();
			msg.obj = response.data;
			msg.what = 2147483646;
			getUIThreadHandler().sendMessageAfterRemove(msg);
		} else {
			getUIThreadHandler().sendEmptyMessageAfterRemove(2147483646);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The piece exists only once initView has run.
		if(countdownPiece != null){
			countdownPiece.release();
		}
	}
}
