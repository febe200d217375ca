/*
 * Shows the delivery-progress block of one order's detail screen. It loads a simplified record for
 * orderCode, adding pOrderCode when a return/exchange code exists, then maps the numeric status to
 * an icon, a status line, an arrival time and a courier panel. onViewCreated posts requestMsg to
 * the work thread, which sends the request. onSuccess posts showMsg with the order to the UI
 * thread, where it is stored in order and bound by bindDeliveryStatus. The bind methods and
 * onClick share the order field, and taps do nothing until it is set. An evaluation-success
 * broadcast repeats the request; the receiver lives from onViewCreated to onDestroy.
 */
package com.ixtemex.android.app.orderform.trace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.DrawableUtils;
import com.evrozo.framework.core.util.ViewUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.protocol.OrderformSimplifyDetailRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Orderform;
import com.ixtemex.android.common.response.OrderformResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.HashMap;

public class OrderformCountdownViewPiece extends FragmentPresenter<IxtemexFragment> implements View.OnClickListener, SuccessListener<OrderformResponse> {

	/**
	 * requestMsg is handled only on the work thread and showMsg only on the UI thread.
	 */
	private static final int requestMsg = 1;
	private static final int showMsg = 2;

	@InjectView(R.id.iv_orderform_delivery)
	ImageView iv_orderform_delivery;
	@InjectView(R.id.tv_orderform_delivery_status)
	TextView tv_orderform_delivery_status;
	@InjectView(R.id.tv_orderform_arrive_time)
	TextView tv_orderform_arrive_time;
	@InjectView(R.id.orderform_trace_deliverytime_layout)
	View orderform_trace_deliverytime_layout;
	@InjectView(R.id.rl_orderform_status_container)
	View rl_orderform_status_container;
	@InjectView(R.id.ll_deliveryman_container)
	View ll_deliveryman_container;
	@InjectView(R.id.call_deliveryman_container)
	View call_deliveryman_container;
	@InjectView(R.id.btn_call_custom_service)
	View btn_call_deliveryman;
	@InjectView(R.id.tv_call_custom_service)
	TextView tv_call_deliveryman;
	@InjectView(R.id.evaluate_deliveryman_container)
	View evaluate_deliveryman_container;
	@InjectView(R.id.btn_evaluate_deliveryman)
	View btn_evaluate_deliveryman;
	@InjectView(R.id.iv_deliveryman_avatar)
	ImageView iv_deliveryman_avatar;
	@InjectView(R.id.tv_deliveryman_name)
	TextView tv_deliveryman_name;
	OrderformSimplifyDetailRequest orderformApi;
	private String orderCode;
	private String returnExchangeCode;
	/**
	 * Null until the first successful load, and replaced on each later load.
	 */
	private Orderform order;

	/**
	 * return_exchange_code may be null or empty; then no pOrderCode is sent.
	 */
	public OrderformCountdownViewPiece(IxtemexFragment fragment, String orderCode, String return_exchange_code) {
		super(fragment);
		this.orderCode = orderCode;
		this.returnExchangeCode = return_exchange_code;
	}

	@Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);

		// The first load starts as soon as the view exists; later loads come only from the
		// evaluation broadcast.
		getWorkThreadHandler().sendEmptyMessage(requestMsg);
		btn_call_deliveryman.setOnClickListener(this);
		btn_evaluate_deliveryman.setOnClickListener(this);
		tv_call_deliveryman.setText(R.string.deliveryman_call);
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action_Orderform_Evaluate_Success");
		registerReceiver(evaluateReceiver, filter);
	}

	@Override
	public void initProtocol() {
		super.initProtocol();
		orderformApi = new OrderformSimplifyDetailRequest();
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == requestMsg) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			requestParams.put("orderCode", orderCode);
			if (!TextUtils.isEmpty(returnExchangeCode)) {
				requestParams.put("pOrderCode", returnExchangeCode);
			}
			orderformApi.execute(getContext(), requestParams, this, null);
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if (msg.what == showMsg) {
			order = (Orderform) msg.obj;
			// A null record leaves every view as it was.
			if (order == null) {
				return;
			}
			// A count-time type of 0 hides the delivery-time layout; any other value shows it.
			if (order.getShowCountTimeType() == 0) {
				orderform_trace_deliverytime_layout.setVisibility(View.GONE);
			} else {
				orderform_trace_deliverytime_layout.setVisibility(View.VISIBLE);
			}
			// Tips go to the fragment's notification bar only when the fragment has no arguments,
			// or its "getPointsTxt" argument is empty.
			if (!TextUtils.isEmpty(order.orderTips) && (getFragment().getArguments() == null || TextUtils.isEmpty(getFragment().getArguments().getString("getPointsTxt")))) {
				getFragment().showNotificationBar(order.orderTips);
			}

			bindDeliveryStatus(order.status, order.statusTxt, order.arriveTimeTxt, order.orderType);
		}
	}

	@Override
	public void onSuccess(OrderformResponse response) {
		// A failed response is dropped, so the previous display stays.
		if (response != null && response.isSuccess()) {
			Message msg = this.getUIThreadHandler().obtainMessage();
			msg.obj = response.data;
			msg.what = showMsg;
			this.getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	}

	/**
	 * Status is checked in order: preparing codes, waiting codes, 3, then everything else. For
	 * example, 135 gets the prepare background plus the waiting animation frame and the
	 * status-only layout, while 4 gets the courier panel.
	 */
	private void bindDeliveryStatus(int status, String statusText, String arriveTimeTxt, int orderType) {
		if (!TextUtils.isEmpty(arriveTimeTxt)) {
			tv_orderform_arrive_time.setText(arriveTimeTxt);// 显示预计配送时间
			tv_orderform_arrive_time.setVisibility(View.VISIBLE);
		} else {
			tv_orderform_arrive_time.setVisibility(View.GONE);
		}
		if (isPreparingStatus(status)) {
			iv_orderform_delivery.setBackgroundResource(R.drawable.ic_orderform_delivery_prapare);
			showStatusOnly();
		} else if (isWaitingDeliveryStatus(status)) {
			iv_orderform_delivery.setBackgroundResource(R.drawable.ic_orderform_delivery_prapare);
			iv_orderform_delivery.setImageResource(R.drawable.ic_orderform_delivery_wait_anim_frame);
			showStatusOnly();
		} else if (status == 3) {
			bindDeliverymanState(status);
		} else {
			// Hides the arrival time even when it was set above.
			tv_orderform_arrive_time.setVisibility(View.GONE);
			if (status == 4 || isFailedStatus(status)) {
				bindDeliverymanState(status);
			} else {
				// Any code outside every set, such as 0 or 7, gets the raw failure drawable.
				iv_orderform_delivery.setBackgroundDrawable(DrawableUtils.decodeRawDrawable(getContext(), R.raw.ic_orderform_delivery_fail));
			}
			// The transparent image clears any waiting frame left from an earlier bind, and the
			// icon is then squared to the finish size.
			iv_orderform_delivery.setImageResource(R.color.transparent);
			int size = getDimensionPixelSizeByHelper(R.dimen.iv_orderform_delivery_finish_size);
			ViewUtils.setViewSize(iv_orderform_delivery, size, size);
		}
		// Runs for every branch, so the status text always matches the latest record.
		tv_orderform_delivery_status.setText(statusText);
	}

	/**
	 * Codes grouped as preparing; each shows the status-only layout without the courier panel.
	 */
	private boolean isPreparingStatus(int status) {
		return status == 1 || status == 2 || status == 100 || status == 101 || status == 130 || status == 131 || status == 132 || status == 133 || status == 134;
	}

	private boolean isWaitingDeliveryStatus(int status) {
		return status == 5 || status == 135;
	}

	private boolean isFailedStatus(int status) {
		return status == 102 || status == 120 || status == 136 || status == 150;
	}

	private void bindDeliverymanState(int status) {
		// Of the failed codes, only 102 and 136 show the call button. Codes 120 and 150 reach
		// neither branch, so both containers keep their earlier visibility.
		if (status == 3 || status == 102 || status == 136) {
			call_deliveryman_container.setVisibility(View.VISIBLE);
			evaluate_deliveryman_container.setVisibility(View.GONE);
		} else if (status == 4) {
			if (order != null && order.canEvaluate()) {
				//已完成的订单并且可以评价，才显示
				call_deliveryman_container.setVisibility(View.GONE);
				evaluate_deliveryman_container.setVisibility(View.VISIBLE);
			} else {
				call_deliveryman_container.setVisibility(View.GONE);
				evaluate_deliveryman_container.setVisibility(View.GONE);
			}
		}
		// The courier panel replaces the status container for every status sent here.
		ll_deliveryman_container.setVisibility(View.VISIBLE);
		rl_orderform_status_container.setVisibility(View.GONE);
		// Fills the avatar, with a default drawable, and the name formatted into the
		// deliveryman_nickname string.
		if (order != null) {
			ImageManager.getInstance(getContext(), R.drawable.ic_deliveryman_default).display(order.deliveryManAvatar, iv_deliveryman_avatar);
			tv_deliveryman_name.setText(getResources().getString(R.string.deliveryman_nickname, order.deliveryManNickName));
		}
		// The courier row becomes clickable only once this runs; a tap opens the courier
		// evaluation list.
		ll_deliveryman_container.setOnClickListener(this);
	}

	/**
	 * The inverse of the courier panel: only the status container stays visible.
	 */
	private void showStatusOnly() {
		call_deliveryman_container.setVisibility(View.GONE);
		evaluate_deliveryman_container.setVisibility(View.GONE);
		ll_deliveryman_container.setVisibility(View.GONE);
		rl_orderform_status_container.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Each action needs a loaded order, and calling also needs a non-empty courier phone.
		if (v.getId() == R.id.btn_call_custom_service) {
			if (order != null && !TextUtils.isEmpty(order.deliveryManPhone)) {
				AppUtil.showCallDialog(this.getContext(), this.getContext().getString(R.string.call_courier_message, order.deliveryManPhone), order.deliveryManPhone);
			}
		} else if (v.getId() == R.id.btn_evaluate_deliveryman) {
			if (order != null) {
				PageNavigator.startOrderEvaluate(getFragment(), this.orderCode);
			}
		} else if (v.getId() == R.id.ll_deliveryman_container) {
			if (order != null) {
				PageNavigator.startCourierEvaluationList(getFragment(), this.orderCode, order.deliveryManId);
			}
		}
	}

	private BroadcastReceiver evaluateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("Action_Orderform_Evaluate_Success".equals(intent.getAction())) {
				// Reloads so the panel reflects the new state, for example hiding evaluate once
				// canEvaluate turns false.
				getWorkThreadHandler().sendEmptyMessage(requestMsg);
			}
		}
	};
	/**
	 * Pairs with the registration in onViewCreated.
	 */
	@Override public void onDestroy() {
		unregisterReceiver(evaluateReceiver);
	}
}
