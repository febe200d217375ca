/*
 * Shows the user's balance and a button to set or change the payment password. The money float
 * from the arguments is shown first, then the account is fetched on the work thread. This fragment
 * is itself the success listener and posts the account to the UI thread, which updates the status,
 * button text and balance and reveals the bottom container. A broadcast receiver, registered in
 * onViewCreated and unregistered in onDestroyView, can also change the status. The title bar's
 * right text opens the income statement list.
 */
package com.ixtemex.android.app.mybalance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.mybalance.request.MyBalanceRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.entity.MyBalanceAccount;
import com.ixtemex.android.common.response.MyBalanceResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PriceText;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 我的余额
 * @ClassName: MyBalanceFragment
 *
 */
public class MyBalanceFragment extends IxtemexFragment implements View.OnClickListener,SuccessListener<MyBalanceResponse> {
	@InjectView(R.id.tv_my_balance)PriceText tv_my_balance;
	@InjectView(R.id.tv_set_pay_pwd)TextView tv_set_pay_pwd;
	@InjectView(R.id.tv_normal_question)TextView tv_normal_question;
	@InjectView(R.id.bottom_container)View bottom_container;

	private MyBalanceRequest request;
	//记录账户状态
	private int accountStatus = 1;
	/**
	 * Created lazily by showBalance and then reused. The "0.00" pattern always gives two decimals.
	 */
	DecimalFormat moneyFormat = null;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.my_balance_layout, null); 
        return view;
	}
	
	@Override
	public void initProtocol() {
		super.initProtocol();
		request = new MyBalanceRequest();
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_my_balance);
		// The right-hand text reads "收支明细" (income and expense details). Clicking it reaches
		// onTitleBarRightBtnClick.
		setTitleBarRightTextViewText("收支明细");
		setTitleBarRightTextViewVisible(true);

		tv_set_pay_pwd.setOnClickListener(this);
		tv_normal_question.setOnClickListener(this);

		// Shows the balance passed in before the fetch returns. A Bundle without "money" yields 0,
		// which displays "0.00".
		showBalance(getArguments().getFloat("money"));
		// Registered here and unregistered in onDestroyView, so the receiver lives as long as the
		// view.
		registerStatusReceiver();
    }

	@Override
	protected void initView() {
		super.initView();
		// Starts the account fetch, which handleWorkThreadMessage matches on Integer.MAX_VALUE.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The current accountStatus, from the server or the broadcast, is handed to the navigator.
		case R.id.tv_set_pay_pwd:
			//设置支付密码或修改
			PageNavigator.startPaySystemVerifyCode(this,accountStatus);
			break;
		case R.id.tv_normal_question:
			//常见问题
			PageNavigator.openWebContentFromFragment(this, "常见问题", AppUrls.getCommonQuestionUrl());
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(statusReceiver != null ){
            unregisterReceiver(statusReceiver);
        }
	}
	
	@Override
	protected void onTitleBarRightBtnClick(View v) {
		super.onTitleBarRightBtnClick(v);
		startFragment(IncomeStatementFragment.class, new Bundle());
	}
	
	@Override
	public void handleWorkThreadMessage(Message msg) {
		if (msg.what == Integer.MAX_VALUE) {
			// Only the uid is sent. The response arrives in this fragment's onSuccess, and no
			// error listener is given.
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("uid", UserSession.getUserId());
			request.execute(getActivity(), requestParams, this, null);
		}
		
	}
	
	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if (msg.what == 2147483646) {
			MyBalanceAccount myBalanceAccount = (MyBalanceAccount) msg.obj;
			if (myBalanceAccount != null){
				// The server's status replaces both the initial value 1 and any value set earlier
				// by the broadcast.
				accountStatus = myBalanceAccount.accountStatus;
				updatePayPwdText();
				showBalance(myBalanceAccount.money);
				bottom_container.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Zero or negative money shows "0.00", and otherwise two decimals are shown. For example, 12.5
	 * gives "12.50".
	 */
	private void showBalance(float money){
		if(moneyFormat == null ){
			moneyFormat = new DecimalFormat("0.00");
		}
		if(money <= 0 ){
			tv_my_balance.setText(getString(R.string.tv_my_balance_account_balance, "0.00"));
		}else{
			tv_my_balance.setText(getString(R.string.tv_my_balance_account_balance, moneyFormat.format(money)));
		}
	}

	//更改设置支付密码或修改按钮
	private void updatePayPwdText(){
		// Status 1 shows the modify-password text, and any other value shows the set-password
		// text.
		if(accountStatus ==  1){
			tv_set_pay_pwd.setText(getString(R.string.payststem_modify_pay_pwd));
		}else{
			tv_set_pay_pwd.setText(getString(R.string.payststem_set_pay_pwd));
		}
	}
	
	@Override
	public void onSuccess(MyBalanceResponse response) {
		// A null response does nothing, and a failed response shows a toast only for a non-empty
		// error.
		if (response != null) {
			if (response.isSuccess()) {
				Message msg = new Message();
				// 2147483646 is the code handleUIThreadMessage matches, where response.data is
				// cast to MyBalanceAccount.
				msg.what = 2147483646;
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}else {
				if (response.error != null && !response.error.equals("")) {
					ToastUtils.showLongToast(response.error);
				}
			}
		}		
	}
	
	//账户状态刷新广播
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			// The action string matches the one added to the filter below. A missing extra falls
			// back to status 1.
			if ("Action_Orderform_Evaluate_Success".equals(intent.getAction())) {
				accountStatus = intent.getIntExtra("key_paysystem_account_status", 1);
				updatePayPwdText();
			}
		};
	};

	private void registerStatusReceiver() {
		// The filter listens for this single action only.
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action_Orderform_Evaluate_Success");
		registerReceiver(statusReceiver, filter);
	}
}
