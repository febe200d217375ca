/*
 * Shows one income and expense record. The uid argument picks the record, and a work-thread
 * message sends a request with the signed-in user id and that uid. The success listener posts the
 * returned entity to the UI thread, where fillViews writes it into the seven text views.
 * detailRequest is created in initProtocol and used on the work thread. Two message codes link the
 * steps: Integer.MAX_VALUE for the fetch and 2147483646 for the delivery.
 */
package com.ixtemex.android.app.mybalance;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.mybalance.request.IncomeStatementDetailRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.IncomeStatementDetailEntity;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.common.response.IncomeStatementDetailResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.HashMap;

/**
 * 收支明细详情
 */
public class IncomeStatementDetailFragment extends IxtemexFragment {
	private static final String TAG = IncomeStatementDetailFragment.class.getName();
	
	@InjectView(R.id.tv_income_statement_money_tips)TextView tv_income_statement_money_tips;
	@InjectView(R.id.tv_income_statement_money)TextView tv_income_statement_money;
	@InjectView(R.id.tv_income_statement_type)TextView tv_income_statement_type;
	@InjectView(R.id.tv_income_statement_time)TextView tv_income_statement_time;
	@InjectView(R.id.tv_income_transaction_number)TextView tv_income_transaction_number;
	@InjectView(R.id.tv_income_use_function)TextView tv_income_use_function;
	@InjectView(R.id.tv_income_orderform_number)TextView tv_income_orderform_number;
	
	
	/**
	 * Created in initProtocol and executed from handleWorkThreadMessage.
	 */
	IncomeStatementDetailRequest detailRequest;
	
	/**
	 * Record id read from the arguments in initView. When it is null or empty, requestPageMainData
	 * returns without fetching.
	 */
	private String uid;
	/**
	 * Last entity delivered to the UI thread, and the only source fillViews reads.
	 */
	private IncomeStatementDetailEntity detail;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.income_statement_detail_fragment, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_income_statement_detail);
		setTitleBarRightBtnVisible(false);
	}
	
	@Override
	public void initProtocol() {
		super.initProtocol();
		IxtemexLogger.info(TAG, "initProtocol");
		detailRequest = new IncomeStatementDetailRequest();
	}
	
	@Override
	protected void initView() {
		super.initView();
		IxtemexLogger.info(TAG, "initView");
		// The key must match the one IncomeStatementFragment puts in the bundle when a row is
		// clicked.
		uid = getArguments().getString("income_statement_detail_uid");
		requestPageMainData();
	}
	
	@Override
	protected void requestPageMainData() {
		IxtemexLogger.info(TAG, "requestPageMaindat");
		if (uid == null || "".equals(uid)) {
			return;
		}
		// Hands the fetch to the work thread, where handleWorkThreadMessage matches this
		// Integer.MAX_VALUE code.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}
	
	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// 2147483646 is Integer.MAX_VALUE minus one, the code the listener uses to deliver the
		// entity.
		if (msg.what == 2147483646) {
			detail = (IncomeStatementDetailEntity) msg.obj;
			fillViews();
		}
	}
	
	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		IxtemexLogger.info(TAG, "handleUIThreadMessage");
		if (msg.what == Integer.MAX_VALUE) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			// The record is identified by both the user id and the record uid. No error listener
			// is passed, so only the success path reaches this fragment.
			requestParams.put("uid", UserSession.getUserId());
			requestParams.put("aid", uid);
			detailRequest.execute(getContext(), requestParams, detailListener, null);
		}
	}
	
	private SuccessListener<IncomeStatementDetailResponse> detailListener = new SuccessListener<IncomeStatementDetailResponse>() {

		@Override
		public void onSuccess(IncomeStatementDetailResponse response) {
			IxtemexLogger.info(TAG, "listener");
			// The entity travels in msg.obj so that fillViews runs on the UI thread, where Android
			// views may be touched.
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(2147483646);
				msg.obj = response.data.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}else {
				// This branch also runs when response is null; a null response or null error shows
				// no toast.
				if (response != null && response.error != null && !response.error.equals("")) {
					ToastUtils.showLongToast(response.error);
				}
			}
		}
	};
	
	
	private void fillViews() {	
		if (detail != null) {
			// Action 1 labels the amount as outgoing ("出账金额"), prefixes "- " and uses the normal
			// balance colour. Action 2 labels it incoming ("入账金额"), prefixes "+ " and uses the red
			// colour. Any other action leaves the label and amount as laid out.
			int action = detail.action;		
			if (action == 1) {
				tv_income_statement_money_tips.setText("出账金额");
				tv_income_statement_money.setText("- "+detail.amount);
				tv_income_statement_money.setTextColor(getResources().getColor(R.color.my_balance_money_txt));
			}else if (action == 2) {
				tv_income_statement_money_tips.setText("入账金额");
				tv_income_statement_money.setText("+ "+detail.amount);
				tv_income_statement_money.setTextColor(getResources().getColor(R.color.my_balance_money_red_txt));
			}			
			  // These five fields are filled whatever the action value is.
			  tv_income_statement_type.setText(detail.actionName);
			  tv_income_statement_time.setText(detail.time);
			  tv_income_transaction_number.setText(detail.aid);
			  tv_income_use_function.setText(detail.title);
			  tv_income_orderform_number.setText(detail.taskId);
		}
	
	}
}
