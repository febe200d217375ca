/*
 * Shows one order's detail and runs the actions allowed on it. A work-thread message with what
 * Integer.MAX_VALUE sends the detail request. Its success callback stores the order and posts
 * 0x7ffffffe to the UI thread, where the status header, detail header, goods adapter and price
 * footer are filled and updateToolbar picks the bottom buttons from status and pay status. Clicks
 * are dispatched by the tapped button's current text and queue cancel, finish or rebuy requests on
 * the work thread. Those callbacks post result messages back to the UI thread or reload the
 * detail. A broadcast receiver and a pay countdown redraw the toolbar between loads.
 */
package com.ixtemex.android.app.orderform.detail;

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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.TimeFormatUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.confirm.OrderfromConfirmListAdapter;
import com.ixtemex.android.app.orderform.protocol.OrderformBuyAgainRequest;
import com.ixtemex.android.app.orderform.protocol.OrderformCancelRequest;
import com.ixtemex.android.app.orderform.protocol.OrderformDetailRequest;
import com.ixtemex.android.app.orderform.protocol.OrderformFinishRequest;
import com.ixtemex.android.app.orderform.trace.OrderformTraceFragment;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.Orderform;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.response.OrderformCancelOrFinishResponse;
import com.ixtemex.android.common.response.OrderformResponse;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.EmptyClickListener;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;
import com.ixtemex.android.widget.TimeCounter;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上商城订单详情页
 * 
 */
public class OrderformDetailFragment extends IxtemexFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ErrorListener, com.evrozo.framework.core.network.listener.SuccessListener<OrderformResponse> {
	/**
	 * Request codes 1, 2 and 6 go to the work thread and result codes 3, 4 and 5 to the UI thread,
	 * so they share one numbering across two handlers. The detail load uses Integer.MAX_VALUE on
	 * the work side and 0x7ffffffe on the UI side.
	 */
	private final int MSG_CANCEL_ORDERFORM = 0x01;
	private final int MSG_FINISH_ORDERFORM = 0x02;
	private final int MSG_CANCEL_RESULT = 0x03;
	private final int MSG_FINISH_RESULT = 0x04;
	private final int MSG_REBUY_RESULT = 0x05;// 重新购买成功
	private final int MSG_REBUY_ORDERFORM = 0x06;// 重新购买协议
	/**
	 * Log tag, used only when a presell order's pay time runs out.
	 */
	private static final String TAG = OrderformDetailFragment.class.getName();

	/**
	 * Holds the goods rows, which sit between two header views and the footer, so list positions
	 * are offset by the header count.
	 */
	OrderfromConfirmListAdapter confirmAdapter;
	OrderformDetailRequest detailProtocol;
	OrderformCancelRequest cancelProtocol;
	OrderformFinishRequest finishProtocol;
	/**
	 * The last successfully loaded order, set in onSuccess before the UI refresh message is
	 * posted. It stays null until the first load succeeds, and the toolbar, click handling,
	 * openTrace and the receiver all read it.
	 */
	private Orderform orderform;

	@InjectView(R.id.tv_toolbar_container_left)
	TextView tv_toolbar_container_left;
	@InjectView(R.id.tv_toolbar_container_right)
	TextView tv_toolbar_container_right;
	@InjectView(R.id.btn_toolbar_container_center)
	Button btn_toolbar_container_center;
	@InjectView(R.id.orderform_detail_toolbar)
	View orderform_detail_toolbar;

	@InjectView(android.R.id.list)
	IxtemexPullToRefreshListView pulltorefresh_list;
	@InjectView(R.id.loading_layout)
	LoadingFrameLayout loading_layout;
	@InjectView(R.id.common_loading_view)
	View loadingView;
	
	ListView listView;

	private View footerView = null;

	/**
	 * A UI-thread code, sent two seconds after a pull so the refresh indicator stops even if the
	 * request is still running.
	 */
	private static final int MSG_REFRESH_COMPLETE = 0;

	/**
	 * Read from the arguments. When non-empty it is sent as pOrderCode with every request and
	 * passed on to the trace page.
	 */
	private String returnExchangeCode;

	/**
	 * Read from the arguments, defaulting to 0. A value of 2 selects exchange wording; 3 selects
	 * return wording, the refund price and the return trace text.
	 */
	private int returnExchangeType = 0;

	View callServiceContainer;
	View callServiceButton;
	View priceDetailView;
	View goodsListLabelContainer;
	View payTypeView;
	View deliveryTypeView;
	View needReceiptContainer;
	View needReceiptDivider;

	TextView receiptInfoText;
	TextView goodsListLabel;
	TextView goodsCountText;
	TextView consigneeText;
	TextView mobileText;
	TextView addressText;
	TextView couponText;
	TextView deliveryTimeText;
	TextView deliveryTypeText;
	TextView payTypeText;
	TextView payTypeLabel;
	TextView deliveryTimeLabel;
	TextView needReceiptText;
	TextView normalQuestionText;
	View receiptInfoContainer;

	PriceText couponPrice;
	PriceText accountBalancePrice;
	PriceText freightPrice;
	PriceText goodsTotalPrice;
	PriceText orderformPrice;
	TextView orderformPriceLabel;
	View priceView;
	View accountBalancePayContainer;
	/**
	 * Written by setConsigneeInfo only for non-null inputs, so a null value keeps the earlier one.
	 */
	public String consigneeName;
	public String consigneeCellName;
	public String consigneeAddress;
	public String consigneeMobile;

	/**
	 * A new TimeCounter is made by each startPayCountdown call; it is stopped after a cancel and
	 * in onDestroyView.
	 */
	TimeCounter payCountdown;
	LabelText statusLabel;
	LabelText codeLabel;
	LabelText payRemainTimeLabel;
	View payRemainTimeContainer;
	View codeStatusContainer;
	private OrderformBuyAgainRequest rebuyProtocol;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.orderform_detail_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_orderform_detail);
		// Builds the headers and footer before the toolbar is wired.
		initListView();
		// All three toolbar buttons start disabled until updateToolbar enables the ones that fit
		// the loaded order. One listener serves all three and reads their text.
		btn_toolbar_container_center.setEnabled(false);
		btn_toolbar_container_center.setOnClickListener(this);
		tv_toolbar_container_left.setEnabled(false);
		tv_toolbar_container_left.setOnClickListener(this);
		tv_toolbar_container_right.setEnabled(false);
		tv_toolbar_container_right.setOnClickListener(this);

		// Registered here and unregistered in onDestroyView, so the receiver lives as long as this
		// view.
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action_Orderform_Evaluate_Success");
		filter.addAction("action_finish_GoodsReturnListFragment");
		registerReceiver(evaluateReceiver, filter);
	}

	@Override
	protected void initView() {
		// Queues the first detail load. The same code is reused by pull-to-refresh and after a
		// refused cancel or finish.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);// 刷新列表
	}

	void initListView() {
		// The arguments are read before any header or footer is built, because createDetailHeader
		// and createFooter branch on returnExchangeType. A missing int key leaves the type at 0.
		if(getArguments() != null){
			returnExchangeCode = getArguments().getString("key_orderform_return_exchange_code");
			returnExchangeType = getArguments().getInt("key_returnexchange_type_orderform");
		}
		listView = pulltorefresh_list.getRefreshableView();
		confirmAdapter = new OrderfromConfirmListAdapter(getContext(), true);
		// Two headers precede the goods rows, which is why onItemClick subtracts
		// getHeaderViewsCount.
		listView.addHeaderView(createStatusHeader());
		listView.addHeaderView(createDetailHeader());
		createFooter();
		// For type 2 the footer keeps the visibility its layout declares; any other type forces it
		// visible.
		if(returnExchangeType != 2 )
			footerView.setVisibility(View.VISIBLE);
		listView.addFooterView(footerView);
		listView.setAdapter(confirmAdapter);
		listView.setOnItemClickListener(this);

		pulltorefresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
				// Completion is timed, not tied to the response: after 2000 ms the indicator stops
				// whether or not the request has answered.
				getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_REFRESH_COMPLETE, 2 * 1000L);
			}
		});
	}

	@Override
	public void initProtocol() {
		detailProtocol = new OrderformDetailRequest();
		cancelProtocol = new OrderformCancelRequest();
		finishProtocol = new OrderformFinishRequest();
		rebuyProtocol = new OrderformBuyAgainRequest();
	}
	 /**
	 * 判断是否是退改货订单
	 */
	private boolean isReturnExchange(){
		boolean isReturnExchangeOrderform = false;
		// Missing arguments and a missing key both count as not a return/exchange order.
		if(getArguments() != null)
			isReturnExchangeOrderform = getArguments().getBoolean("key_isreturnexchange_orderform", false);
		return isReturnExchangeOrderform;
	}

	/**
	 * remainTime comes from getPayRemainTimeMillisecond. Each tick rewrites the remaining-time
	 * label, and ticks are ignored while the fragment is not visible.
	 */
	void startPayCountdown(int remainTime) {
		payCountdown = new TimeCounter();
		payCountdown.setOnTimeChangeListener(new TimeCounter.OnTimeChangeListener() {
			@Override
			public void onTimeChange(long timeMillis, long timeSecond) {
				if (isVisible()) {
					// At zero seconds the label switches to the overtime text and the toolbar is
					// redrawn as status 1 with pay status 14, which leaves only a disabled pay
					// button.
					if (timeSecond > 0) {
						payRemainTimeLabel.setContentText(TimeFormatUtils.formatSeconds((double) timeSecond));
					} else {
						payRemainTimeLabel.setText(R.string.orderform_pay_over_time);
						// 未完成、超时未支付
						updateToolbar("", 1, 14);
					}
				}
			}
		});
		payCountdown.setTotalTime(remainTime);
		payCountdown.start();
	}

	/**
	 * Builds the first list header with the status, code and pay-time rows, keeping references
	 * that the UI refresh fills later.
	 */
	private View createStatusHeader() {
		View v = getLayoutInflater().inflate(R.layout.orderform_status_list_header, null);

		statusLabel = (LabelText) v.findViewById(R.id.lt_orderform_status);
		codeLabel = (LabelText) v.findViewById(R.id.lt_orderform_code);
		v.setOnClickListener(new EmptyClickListener());// 防止穿透？
		payRemainTimeLabel = (LabelText) v.findViewById(R.id.lt_orderform_pay_remain_time);
		payRemainTimeContainer = v.findViewById(R.id.orderform_pay_remain_time_container);
		codeStatusContainer = v.findViewById(R.id.orderform_code_and_status_container);
		// Tapping the code and status row opens the trace page through onClick.
		codeStatusContainer.setOnClickListener(this);
		return v;
	}

	/**
	 * Builds the second header with the consignee, delivery, pay and receipt rows, then trims it
	 * for return/exchange pages.
	 */
	private View createDetailHeader() {
		
		View v = getLayoutInflater().inflate(R.layout.orderform_detail_list_header, null);

		callServiceContainer = v.findViewById(R.id.call_custom_service_container);
		callServiceButton = v.findViewById(R.id.btn_call_custom_service);
		callServiceContainer.setVisibility(View.VISIBLE);
		callServiceButton.setOnClickListener(this);

		goodsListLabelContainer = v.findViewById(R.id.tv_orderform_goods_list_label_container);
		goodsListLabelContainer.setVisibility(View.GONE);
		consigneeText = (TextView) v.findViewById(R.id.tv_consignee);
		addressText = (TextView) v.findViewById(R.id.tv_address);
		mobileText = (TextView) v.findViewById(R.id.tv_mobile);
		// arrow right
		v.findViewById(R.id.ic_arrow_right).setVisibility(View.GONE);// 无箭头

		goodsCountText = (TextView) v.findViewById(R.id.tv_orderform_goods_count);
		goodsCountText.setVisibility(View.VISIBLE);

		goodsListLabel = (TextView) v.findViewById(R.id.tv_orderform_goods_list_label);
		goodsListLabel.setText(getString(R.string.orderform_package_list));

		deliveryTimeText = (TextView) v.findViewById(R.id.tv_delivery_time);
		payTypeText = (TextView) v.findViewById(R.id.tv_pay_type);
		needReceiptText = (TextView) v.findViewById(R.id.tv_is_need_receipt);
		receiptInfoText = (TextView) v.findViewById(R.id.tv_receipt_info);
		receiptInfoContainer = v.findViewById(R.id.tv_receipt_info_container);
		accountBalancePayContainer = v.findViewById(R.id.container_account_balance_pay);// 账户支付

		deliveryTypeText = (TextView) v.findViewById(R.id.tv_delivery_type);

		payTypeLabel = (TextView) v.findViewById(R.id.tv_pay_type_label);
		payTypeView = v.findViewById(R.id.rl_pay_type_lable_view);
		deliveryTimeLabel = (TextView) v.findViewById(R.id.tv_delivery_time_lable);
		deliveryTypeView = v.findViewById(R.id.rl_delivery_type_view);
		needReceiptContainer = v.findViewById(R.id.rl_is_need_receipt_container);
		needReceiptDivider = v.findViewById(R.id.ll_is_need_receipt_container_divider);
		normalQuestionText = (TextView) v.findViewById(R.id.tv_normal_question);
		normalQuestionText.setOnClickListener(this);
		
		// Return/exchange pages hide the delivery type and receipt rows. Type 2 also hides the pay
		// type row and relabels the time row; type 3 relabels both the pay type and the time.
		if (isReturnExchange()) {
			if (returnExchangeType == 2) { // 换货信息
				payTypeView.setVisibility(View.GONE);
				deliveryTimeLabel.setText(getString(R.string.tv_orderform_exchange_time_txt));
			} else if (returnExchangeType == 3) {// 退货信息
				payTypeLabel.setText(getString(R.string.label_return_pay_type));
				deliveryTimeLabel.setText(getString(R.string.tv_orderform_return_time_txt));
			}
			needReceiptDivider.setVisibility(View.GONE);
			deliveryTypeView.setVisibility(View.GONE);

			needReceiptContainer.setVisibility(View.GONE);
		}
		return v;
	}

	private void setConsigneeInfo(String consignee, String cellName, String address, String mobile) {
		// The shown address is the cell name followed directly by the address with no separator;
		// for example, "Block 2" and "Room 5" give "Block 2Room 5".
		String addr = cellName + address;
		if (consignee != null) {
			consigneeText.setText(consignee);
			consigneeName = consignee;
		}
		if (addr != null) {
			addressText.setText(addr);
			consigneeAddress = addr;
		}
		if (mobile != null) {
			mobileText.setText(mobile);
			consigneeMobile = mobile;
		}
	}

	/**
	 * Builds the price footer and keeps it in footerView; initListView calls this before adding
	 * the footer to the list.
	 */
	private void createFooter() {
		View v = getLayoutInflater().inflate(R.layout.orderform_detail_list_footer, null);
		goodsTotalPrice = (PriceText) v.findViewById(R.id.tv_goods_total_price);
		freightPrice = (PriceText) v.findViewById(R.id.tv_freight);
		orderformPrice = (PriceText) v.findViewById(R.id.tv_orderform_price);

		// The prices start from the caller's arguments and are replaced by goodsFee and
		// deliveryFee once the detail loads.
		goodsTotalPrice.setPrice(getArguments().getFloat("shoppingcart_total_price"));
		freightPrice.setPrice(getArguments().getFloat("freight"));
		couponPrice = (PriceText) v.findViewById(R.id.tv_coupon_price);
		couponText = (TextView) v.findViewById(R.id.tv_coupon);
		accountBalancePrice = (PriceText) v.findViewById(R.id.tv_account_balance_pay);
		priceDetailView = v.findViewById(R.id.rl_price_detail_view);
		orderformPriceLabel = (TextView) v.findViewById(R.id.tv_orderform_price_label);
		priceView = v.findViewById(R.id.rl_orderfomr_pirce_view);

		// For a return (type 3) the price breakdown is hidden and the total row is relabelled; the
		// UI refresh later fills it with the refund money.
		if (returnExchangeType == 3) {// 退货金额
			priceDetailView.setVisibility(View.GONE);
			orderformPriceLabel.setText(getString(R.string.tv_orderform_price_return_label_txt));
		}

		v.setOnClickListener(new EmptyClickListener());
		footerView = v;

	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		// Every work message sends the same parameters: user id, token, the order code from the
		// arguments and, when present, pOrderCode. Only the request object and its callback
		// differ.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userId", UserSession.getUserId());
		requestParams.put("token", UserSession.getUserToken());
		if(!TextUtils.isEmpty(returnExchangeCode)){
			requestParams.put("pOrderCode", returnExchangeCode);
		}
		requestParams.put("orderCode", getArguments().getString("orderform_code"));
		if (msg.what == Integer.MAX_VALUE) {
			// Only the detail request passes this fragment as error listener; cancel, finish and
			// rebuy pass null, so onError here only ever sees detail failures.
			detailProtocol.execute(getContext(), requestParams, this, this);
		} else if (msg.what == MSG_CANCEL_ORDERFORM) {
			cancelProtocol.execute(getContext(), requestParams, cancelCallback, null);
		} else if (msg.what == MSG_FINISH_ORDERFORM) {
			finishProtocol.execute(getContext(), requestParams, finishCallback, null);
		} else if (msg.what == MSG_REBUY_ORDERFORM) {
			rebuyProtocol.execute(getContext(), requestParams, rebuyCallback, null);
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// 0x7ffffffe is the refresh code posted by onSuccess, carrying the loaded order in obj.
		if (msg.what == 0x7ffffffe) {// 刷新列表
			if (msg.obj != null) {

				loading_layout.hideLoadingView();
				// This local hides the field of the same name; onSuccess has already stored the
				// same object in the field, which updateToolbar reads.
				Orderform orderform = (Orderform) msg.obj;
				if (orderform != null) {
					// The adapter gets the list returned by expandGiftGoods rather than goodsList
					// itself, while the count label uses getGoodsCount.
					ArrayList<ShoppingcartGoods> goodsList = ShoppingcartHelper.expandGiftGoods(orderform.goodsList);

					confirmAdapter.setDatas(goodsList);
					confirmAdapter.notifyDataSetChanged();
					confirmAdapter.setGoodsCount(orderform.getGoodsCount());
					goodsCountText.setText(getContext().getString(R.string.orderform_goods_count, orderform.getGoodsCount()));
					statusLabel.setContentText(orderform.getStatusString());
					codeLabel.setContentText(orderform.orderCode);
					goodsTotalPrice.setPrice(orderform.goodsFee);
					orderformPrice.setPrice(orderform.receivedMoney);
					freightPrice.setPrice(orderform.deliveryFee);
					accountBalancePrice.setPrice(orderform.accountBalance);

					if (!TextUtils.isEmpty(orderform.deliveryTimeTxt)) {
						deliveryTimeText.setText(orderform.deliveryTimeTxt);
					}
					deliveryTypeText.setText(orderform.getDeliveryTypeTxt());
					// Without a coupon description the coupon text is hidden and couponPrice keeps
					// its earlier value.
					if (TextUtils.isEmpty(orderform.couponDesc)) {
						couponText.setVisibility(View.GONE);
					} else {
						couponText.setTextColor(getResources().getColor(R.color.theme_color_red_defalut));
						couponText.setText(orderform.couponDesc);
						couponPrice.setPrice(orderform.couponMoney);
					}
					// An empty invoice title means no receipt is needed, so the receipt info row
					// is hidden.
					if (TextUtils.isEmpty(orderform.invoiceTitle)) {
						needReceiptText.setText(getString(R.string.orderform_confirm_receipt_no_need));
						receiptInfoContainer.setVisibility(View.GONE);
					} else {
						needReceiptText.setText(getString(R.string.orderform_confirm_receipt_need));
						receiptInfoContainer.setVisibility(View.VISIBLE);
						receiptInfoText.setText(orderform.invoiceTitle);
					}

					updateToolbar(orderform.statusTxt, orderform.status, orderform.payStatus);
					// needToPay decides whether the countdown row shows and a countdown starts;
					// each refresh of an unpaid order starts another countdown.
					int remainTime = orderform.getPayRemainTimeMillisecond();
					if (orderform.needToPay()) {
						payRemainTimeContainer.setVisibility(View.VISIBLE);
						startPayCountdown(remainTime);
					} else {
						payRemainTimeContainer.setVisibility(View.GONE);
					}

					// For a return, the pay type row shows the return type and the total is
					// overwritten with money, replacing the receivedMoney set above.
					if (returnExchangeType == 3) {
						payTypeText.setText(orderform.returnTypeTxt);
						// 退货金额
						orderformPrice.setPrice(orderform.money);
					} else {
						payTypeText.setText(orderform.showPaymentMethodTxt);
					}
					setConsigneeInfo(orderform.consigneeName, orderform.consigneeCellName, orderform.consigneeAddr, orderform.consigneeTel);
				}
			}
		} else if (msg.what == MSG_CANCEL_RESULT) {// 取消订单
			OrderformCancelOrFinishResponse response = (OrderformCancelOrFinishResponse) msg.obj;
			if (response != null) {
				// After a cancel the toolbar uses status 99 (rebuy layout), and the pay countdown
				// stops. After a finish it uses status 4 (completed layout).
				if (payCountdown != null)
					payCountdown.stop();
				payRemainTimeContainer.setVisibility(View.GONE);
				updateToolbar("", 99, -1);
				// The status text comes from the cancel response; the order itself is not
				// reloaded.
				statusLabel.setContentText(response.data.statusTxt);
			}
		} else if (msg.what == MSG_FINISH_RESULT) {// 完成订单
			OrderformCancelOrFinishResponse response = (OrderformCancelOrFinishResponse) msg.obj;
			if (response != null) {
				// Redraws the toolbar as completed (status 4) and takes the status text from the
				// finish response, without reloading the order.
				updateToolbar("", 4, -1);
				statusLabel.setContentText(response.data.statusTxt);
			}
		} else if (msg.what == MSG_REBUY_RESULT) {// 重新购买成功
			// Broadcasts a cart change flagged as a buy-again, then switches to the cart tab.
			Intent t = new Intent("action_shoppingCart_goods_change");
			t.putExtra("Orderform_buy_again", true);
			getActivity().sendBroadcast(t);

			PageNavigator.openShoppingCartTab(this, null);
		} else if (msg.what == MSG_REFRESH_COMPLETE) {
			pulltorefresh_list.onRefreshComplete();
		}
	}

	/**
	 * Status 1 with payStatus 11, 13 or 14 counts as unpaid, and 14 means the pay time ran out.
	 * Other statuses map as follows. Status 1 shows cancel and trace. Statuses 2 and 5 show
	 * trace only, status 3 finish (confirm receipt) and trace. Statuses 9 and 99 show rebuy. Status 4 shows evaluate, rebuy and return. Any
	 * other status shows return/exchange trace or hides the bar. Presell orders hide the whole bar
	 * in the timed-out and cancelled cases.
	 */
	private void updateToolbar(String statusTxt, int orderformStatus, int orderformPayStatus) {

		// The pay status only matters for status 1. Callers that pass -1 after a cancel, finish or
		// evaluate always reach the else branch; for example, ("", 99, -1) skips this block and
		// lands in the rebuy case.
		if (orderformStatus == 1 && (orderformPayStatus == 11
				|| orderformPayStatus == 13 || orderformPayStatus == 14)) { // 未支付
			if (orderformPayStatus == 14) { // 超时未支付订单
				tv_toolbar_container_left.setVisibility(View.GONE);// 左边隐藏
				tv_toolbar_container_right.setVisibility(View.GONE);// 右边隐藏
				btn_toolbar_container_center.setVisibility(View.VISIBLE);
				setToolbarButton(btn_toolbar_container_center, false, R.string.orderform_pay_btn_disable_text, getResources().getColor(R.color.gray),
						R.color.transparent);

				// Once the whole toolbar is set GONE here or below, no code in this class makes it
				// visible again, even when a later call takes another branch.
				if (orderform != null && orderform.isPresell()) {
					IxtemexLogger.log(TAG, "Pay_Time_Over");
					orderform_detail_toolbar.setVisibility(View.GONE);
				}

			} else {
				tv_toolbar_container_left.setVisibility(View.VISIBLE);
				tv_toolbar_container_right.setVisibility(View.VISIBLE);
				btn_toolbar_container_center.setVisibility(View.VISIBLE);
				// The left slot is a disabled label showing statusTxt.
				setToolbarButton(tv_toolbar_container_left, false, statusTxt, getResources().getColor(R.color.orderformdetail_toolbar_black), R.color.transparent);

				// Cancel is offered unless the loaded order says it cannot be cancelled; with no
				// order loaded yet, the cancel button is shown.
				if(orderform != null && !orderform.isCanCancel()){
					btn_toolbar_container_center.setVisibility(View.INVISIBLE);
				}else{
					setToolbarButton(btn_toolbar_container_center, true, R.string.orderform_cancel_btn_enable_text, 0xff000000,
							R.drawable.btn_default_gray);
				}
				
				setToolbarButton(tv_toolbar_container_right, true, R.string.orderform_pay_btn_enable_text, getResources().getColor(R.color.white),
						R.drawable.btn_default_enable_and_disable);
			}
		} else {
			// These three resets undo INVISIBLE states left by an earlier call, since each branch
			// below hides only what it does not need.
			tv_toolbar_container_left.setVisibility(View.VISIBLE);
			tv_toolbar_container_right.setVisibility(View.VISIBLE);
			btn_toolbar_container_center.setVisibility(View.VISIBLE);

			if (orderformStatus == 1) {
				setToolbarButton(tv_toolbar_container_left, false, statusTxt, getResources().getColor(R.color.orderformdetail_toolbar_black),
						R.color.transparent);

				if(orderform != null && !orderform.isCanCancel()){
					btn_toolbar_container_center.setVisibility(View.INVISIBLE);
				}else{
					setToolbarButton(btn_toolbar_container_center, true, R.string.orderform_cancel_btn_enable_text, 0xff000000,
							R.drawable.btn_default_gray);
				}
				
				setToolbarButton(tv_toolbar_container_right, true, R.string.orderform_trace, getResources().getColor(R.color.white),
						R.drawable.btn_default_enable_and_disable);
			} else if (orderformStatus == 2 || orderformStatus == 5
					|| orderformStatus == 3) {
				if (orderformStatus == 3) {// 配送中：确认收货
					setToolbarButton(btn_toolbar_container_center, true, R.string.orderform_finish_btn_text, 0xff000000,
							R.drawable.btn_default_gray);
				} else {
					btn_toolbar_container_center.setVisibility(View.INVISIBLE);
				}
				setToolbarButton(tv_toolbar_container_left, false, statusTxt, getResources().getColor(R.color.orderformdetail_toolbar_black),
						R.color.transparent);
				setToolbarButton(tv_toolbar_container_right, true, R.string.orderform_trace, getResources().getColor(R.color.white),
						R.drawable.btn_default_enable_and_disable);
			} else if (orderformStatus == 99 || orderformStatus == 9) {
				tv_toolbar_container_left.setVisibility(View.INVISIBLE);// 左边隐藏
				tv_toolbar_container_right.setVisibility(View.INVISIBLE);// 右边隐藏
				setToolbarButton(btn_toolbar_container_center, true, R.string.orderform_rebuy_btn_text, 0xff000000, R.drawable.btn_default_gray);

				if (orderform != null && orderform.isPresell()) {
					orderform_detail_toolbar.setVisibility(View.GONE);
				}
			} else if (orderformStatus == 4) {// 订单完成
				// With no order loaded, status 4 sets only the right slot, so left and center stay
				// visible with whatever text they had before.
				if (orderform != null) {
					if (orderform.isPresell()) {
						tv_toolbar_container_left.setVisibility(View.INVISIBLE);
						if (!orderform.canEvaluate()) {
							btn_toolbar_container_center.setVisibility(View.INVISIBLE);
						} else {
							setToolbarButton(btn_toolbar_container_center, true, R.string.orderform_evaluate_btn_text, 0xff000000,
									R.drawable.btn_default_gray);
						}
					} else {
						if (orderform.canEvaluate()) {
							setToolbarButton(tv_toolbar_container_left, true, R.string.orderform_evaluate_btn_text, 0xff000000,
									R.drawable.btn_default_gray);
							setToolbarButton(btn_toolbar_container_center, true, R.string.orderform_rebuy_btn_text, 0xff000000,
									R.drawable.btn_default_gray);
						} else {
							tv_toolbar_container_left.setVisibility(View.INVISIBLE);
							setToolbarButton(btn_toolbar_container_center, true, R.string.orderform_rebuy_btn_text, 0xff000000,
									R.drawable.btn_default_gray);
						}
					}
				}
				// Return/refund is offered only on ordinary orders; return/exchange pages hide the
				// right slot.
				if (!isReturnExchange()) { // 退货退款
					setToolbarButton(tv_toolbar_container_right, true, R.string.orderform_goods_return_btn_text, 0xff000000,
							R.drawable.btn_default_gray);
				} else {
					tv_toolbar_container_right.setVisibility(View.INVISIBLE);// 右边隐藏
				}
			} else {// 退货信息、换货信息
				// The trace text follows returnExchangeType. Any other type keeps -1, so the right
				// slot keeps its previous text and state.
				if (isReturnExchange()) {
					int traceText = -1;
					if (returnExchangeType == 3) {
						traceText = R.string.orderform_trace_return;
					} else if (returnExchangeType == 2) {
						traceText = R.string.orderform_trace_exchange;
					}
					setToolbarButton(tv_toolbar_container_left, false, statusTxt, getResources().getColor(R.color.orderformdetail_toolbar_black),
							R.color.transparent);
					btn_toolbar_container_center.setVisibility(View.INVISIBLE);
					if (traceText != -1)
						setToolbarButton(tv_toolbar_container_right, true, traceText, 0xff000000, R.drawable.btn_default_gray);
				} else {
					orderform_detail_toolbar.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Runs when the cancel request answers. On success it shows a toast, broadcasts
	 * Action_Unfinished_Orderform_Change and hands the response to the UI thread as
	 * MSG_CANCEL_RESULT.
	 */
	SuccessListener<OrderformCancelOrFinishResponse> cancelCallback = new SuccessListener<OrderformCancelOrFinishResponse>() {
		@Override
		public void onSuccess(OrderformCancelOrFinishResponse response) {
			if (response != null) {
				if (!response.isSuccess()) {
					ToastUtils.showToast(response.error);
					// A refused cancel (the order moved on meanwhile) reloads the detail instead of
					// showing the cancel result.
					getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
					return;
				} else {
					ToastUtils.showToast("取消订单成功");
					sendBroadcast("Action_Unfinished_Orderform_Change");
				}
				Message msg = getUIThreadHandler().obtainMessage(MSG_CANCEL_RESULT);
				msg.obj = response;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};
	/**
	 * Works like cancelCallback but with no toast or broadcast on success; a refused finish also
	 * reloads the detail.
	 */
	SuccessListener<OrderformCancelOrFinishResponse> finishCallback = new SuccessListener<OrderformCancelOrFinishResponse>() {
		@Override
		public void onSuccess(OrderformCancelOrFinishResponse response) {
			if (response != null) {
				if (!response.isSuccess()) {
					ToastUtils.showToast(response.error);
					getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
					return;
				}
				Message msg = getUIThreadHandler().obtainMessage(MSG_FINISH_RESULT);
				msg.obj = response;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};
	
	/**
	 * 重新购买结果回调
	 */
	private SuccessListener<SimpleResponse> rebuyCallback = new SuccessListener<SimpleResponse>() {

		@Override
		public void onSuccess(SimpleResponse response) {
			// The loading view is hidden on both success and failure. A failure shows a message.
			if (response != null && response.isSuccess()) {
				loadingView.setVisibility(View.GONE);// 隐藏
				getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_REBUY_RESULT);
			} else {
				loadingView.setVisibility(View.GONE);// 隐藏
				// Uses a fixed message when the response is null or carries no error text.
				ToastUtils.showToast(response != null && !TextUtils.isEmpty(response.error) ? response.error : "重新购买失败");
			}
		}
	};

	/**
	 * A failed load hides the loading view and shows a message. Pulling the list reloads it.
	 */
	@Override
	public void onError(int protocolId, RequestError error) {
		loading_layout.hideLoadingView();
		ToastUtils.showToast("加载失败，请下拉刷新");
	}

	@Override
	public void onSuccess(OrderformResponse response) {
		// A null or unsuccessful response posts nothing, so the loading layout and views stay as
		// they were.
		if (response != null) {
			if (response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(0x7ffffffe);
				msg.obj = response.data;
				// The field is set before posting, so the toolbar logic run by the UI message sees
				// the new order.
				orderform = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each action is chosen by comparing the tapped button's current text with string
		// resources. The text setToolbarButton last wrote therefore decides the action, and these
		// label strings must stay distinct from one another.
		if (v.getId() == R.id.btn_toolbar_container_center || v.getId() == R.id.tv_toolbar_container_left || v.getId() == R.id.tv_toolbar_container_right) {
			TextView button = (TextView) v;
			if (button.getText().equals(getString(R.string.orderform_cancel_btn_enable_text))) {// 取消取消订单
				showCancelDialog();
			} else if (button.getText().equals(getString(R.string.orderform_evaluate_btn_text))) {// 评价
				openEvaluate();
			} else if (button.getText().equals(getString(R.string.orderform_pay_btn_enable_text))) {// 去支付
				if (orderform != null)
					PageNavigator.startOnlinePayment(OrderformDetailFragment.this, orderform);
			} else if (button.getText().equals(getString(R.string.orderform_rebuy_btn_text))) {// 重新购买
				loadingView.setVisibility(View.VISIBLE);// 显示
				getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_REBUY_ORDERFORM);
			} else if (button.getText().equals(getString(R.string.orderform_goods_return_btn_text))) {// 退货退款
				if (orderform != null) {
					if (orderform.isReturnExangeGoodsTimeout()) {
						ToastUtils.showToastRes(R.string.orderform_goods_return_timeoout_tips);
					} else {
						PageNavigator.startOrderGoodsReturnList(this, orderform.orderCode, orderform.paymentMethodType, orderform.accountBalance);
					}
				}
			} else if (button.getText().equals(getString(R.string.orderform_finish_btn_text))) {// 确认收货
				getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_FINISH_ORDERFORM);
			} else if (returnExchangeType == 2 || returnExchangeType == 3) {// 退货退款、换货信息
				openTrace();
			} else if (button.getText().equals(getString(R.string.orderform_trace))) {
				openTrace();
			}
		} else if (v.getId() == R.id.orderform_code_and_status_container) {
			openTrace();
		} else if (v.getId() == R.id.btn_call_custom_service) {
			AppUtil.callCustomService(getContext());
		} else if (v.getId() == R.id.tv_normal_question) {
			PageNavigator.openWebContentFromFragment(this, "常见问题", AppUrls.getNormalQuestionUrl());
		}
	}

	@Override
	protected void onTitleBarLeftBtnClick(View v) {
		// Any value other than 0, including a missing key (default -1), sends the user to the
		// community service tab instead of the normal back action.
		if (getArguments().getInt("orderform_from_myorder", -1) != 0) {
			PageNavigator.openCommunityServiceTab(this);
		} else {
			super.onTitleBarLeftBtnClick(v);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Returns true after redirecting; only a value of 0 lets the default back handling run.
		if (getArguments().getInt("orderform_from_myorder", -1) != 0) {
			PageNavigator.openCommunityServiceTab(this);
			return true;
		}
		return false;
	}

	// 跳转商品详情页
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the two headers, so position 2 maps to adapter item 0.
		ShoppingcartGoods goods = (ShoppingcartGoods) confirmAdapter.getItem(position - listView.getHeaderViewsCount());
		if (goods != null) {
			PageNavigator.startGoodsDetailFragment(this, goods.goodsId, goods.goodsName, String.valueOf(goods.currentPrice));
		}
	}

	private void showCancelDialog() {
		AppUtil.showCancelDialog(getContext(), new ViewClickCallback() {

			@Override
			public void onViewPressed(View v) {
				// The cancel request is queued when the dialog reports its view pressed; release
				// does nothing.
				getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_CANCEL_ORDERFORM);
			}

			@Override
			public void onViewReleased(View v) {

			}
		});
	}

	private void openEvaluate() {
		// Needs a loaded order; before the first load the tap does nothing.
		if (orderform != null) {
			PageNavigator.startOrderEvaluate(this, orderform.orderCode);
		}
	}

	/**
	 * 评论结果通知
	 */
	BroadcastReceiver evaluateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && ("Action_Orderform_Evaluate_Success".equals(intent.getAction())
					|| "action_finish_GoodsReturnListFragment".equals(intent.getAction()) // 申请退货页返回
			)) {
				// Either action marks the order as no longer commentable and redraws it as
				// completed with pay status -1, so the status 4 rules apply.
				orderform.isCanComment = 0;// 不可再评论
				updateToolbar("", 4, -1);// 更新界面状态
			}
		}
	};

	@Override
	public void onDestroyView() {
		// Stops the countdown so its ticks end with the view, then drops the receiver registered
		// in onViewCreated.
		if (payCountdown != null)
			payCountdown.stop();
		if (evaluateReceiver != null) {
			unregisterReceiver(evaluateReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * textColor is a resolved color value, not a resource id, while bgResid is a drawable or color
	 * resource. The text set here is what onClick later matches.
	 */
	private void setToolbarButton(TextView tv, boolean enabled, int textresid, int textColor, int bgResid) {
		if (tv != null) {
			tv.setEnabled(enabled);
			tv.setText(textresid);
			tv.setTextColor(textColor);
			tv.setBackgroundResource(bgResid);
		}
	}

	/**
	 * String variant, used for the disabled left label that shows the status text.
	 */
	private void setToolbarButton(TextView tv, boolean enabled, String text, int textColor, int bgResid) {
		if (tv != null) {
			tv.setEnabled(enabled);
			tv.setText(text);
			tv.setTextColor(textColor);
			tv.setBackgroundResource(bgResid);
		}
	}

	private void openTrace() {
		// Does nothing until an order has loaded. The trace page gets the order code and the
		// optional return/exchange code. When a goods list exists, it also gets the goods count as
		// a string and the first goods name.
		if (orderform != null) {
			Bundle bundle = new Bundle();
			bundle.putString("orderform_code", orderform.orderCode);
			if(!TextUtils.isEmpty(returnExchangeCode)){
				bundle.putString("key_orderform_return_exchange_code", returnExchangeCode);
			}
			if (orderform.goodsList != null) {
				bundle.putString("orderform_goods_count", orderform.getGoodsCount() + ""); // 订单商品数
				// This reads index 0 only when the list is non-empty; an empty list leaves the
				// goods name unset.
				Goods firstgoods = orderform.goodsList.isEmpty() ? null : orderform.goodsList.get(0);
				if (firstgoods != null){
					bundle.putString("orderform_goods_name", firstgoods.goodsName); // 商品名
				}
			}

			startFragment(OrderformTraceFragment.class, bundle);
		}
	}
}
