/*
 * Shows one laundry order, chosen by the "orderform_code" argument, and lets the user cancel it,
 * pick a pay type, a delivery time and a coupon, and commit it. Each network call starts from a
 * message on the work handler in handleWorkThreadMessage. Its callback posts the result as a
 * message to the UI handler, and handleUIThreadMessage stores the order and calls bindOrderform.
 * bindOrderform lays out the screen by order status and runs again after a cancel or a coupon
 * price change. The fields orderform, selectedCoupon, originalMoney and the chosen delivery time
 * tie these paths together, and a broadcast receiver feeds coupon choices and reload requests into
 * them.
 */
package com.ixtemex.android.communityservice.laundry.orderformdetail;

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
import com.ixtemex.android.R;
import com.ixtemex.android.SampleData;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.coupon.CouponTab;
import com.ixtemex.android.app.orderform.confirm.DeliveryTimeDialog;
import com.ixtemex.android.app.orderform.confirm.DeliveryTimeHelper;
import com.ixtemex.android.app.pay.OnlinePaymentListFragment;
import com.ixtemex.android.app.pay.PayType;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Coupon;
import com.ixtemex.android.common.entity.DeliveryDate;
import com.ixtemex.android.common.entity.DeliveryTime;
import com.ixtemex.android.common.entity.DeliveryTimeInfo;
import com.ixtemex.android.common.response.DeliveryTimeResponse;
import com.ixtemex.android.common.response.OrderformCancelOrFinishResponse;
import com.ixtemex.android.common.response.OrderformCommitResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.communityservice.laundry.entity.LaundryOrderfrom;
import com.ixtemex.android.communityservice.laundry.request.DeliveryTimeListRequest;
import com.ixtemex.android.communityservice.laundry.request.MoneyWithCouponRequest;
import com.ixtemex.android.communityservice.laundry.request.OrderCancelRequest;
import com.ixtemex.android.communityservice.laundry.request.OrderConfirmRequest;
import com.ixtemex.android.communityservice.laundry.request.OrderDetailRequest;
import com.ixtemex.android.communityservice.laundry.response.LaundryMoneyWithCouponResponse;
import com.ixtemex.android.communityservice.laundry.response.LaundryOrderformResponse;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.dialog.ListDialog;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;
import com.ixtemex.android.widget.TimeCounter;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as its own click listener and as both the success and the error listener of the
 * order-detail request.
 */
public class LaundryOrderformDetailFragment extends IxtemexFragment implements View.OnClickListener,
		ErrorListener, SuccessListener<LaundryOrderformResponse> {

	/**
	 * Message codes shared by the work and UI handlers; the detail load and its result use
	 * Integer.MAX_VALUE and Integer.MAX_VALUE - 1 instead of a named constant.
	 */
	private static final int MSG_REFRESH_COMPLETE = 0;

	private static final int MSG_CANCEL_ORDER = 1;

	private static final int MSG_STATUS_UPDATE = 2;

	private static final int MSG_LOAD_DELIVERY_TIME = 3;

	private static final int MSG_SHOW_DELIVERY_DIALOG = 4;

	private static final int MSG_COMMIT_ORDER = 5;

	private static final int MSG_COMMIT_SUCCESS = 6;

	private static final int MSG_LOAD_COUPON_MONEY = 7;

	private static final int MSG_COUPON_MONEY_OK = 8;

	private static final int MSG_COUPON_MONEY_ERROR = 9;

	@InjectView(android.R.id.list)
	IxtemexPullToRefreshListView pulltorefresh_list;

	@InjectView(R.id.btn_orderform_cancel)
	Button btn_orderform_cancel;

	@InjectView(R.id.btn_orderform_commit)
	Button btn_orderform_commit;

	@InjectView(R.id.loading_layout)
	LoadingFrameLayout loading_layout;

	@InjectView(R.id.common_loading_view)
	View loadingView;

	@InjectView(R.id.laundry_toolbar_status_waiting_pickup_container)
	View laundry_toolbar_status_waiting_pickup_container;

	@InjectView(R.id.laundry_toolbar_status_waiting_pay_container)
	View laundry_toolbar_status_waiting_pay_container;

	@InjectView(R.id.laundry_toolbar_status_pickuped_container)
	View laundry_toolbar_status_pickuped_container;

	View callServiceView;

	View clothesLabelContainer;

	ListView listView;

	OrderDetailRequest orderformRequest;

	OrderCancelRequest cancelOrderRequest;

	DeliveryTimeListRequest deliveryTimeRequest;

	OrderConfirmRequest commitOrderRequest;

	LaundryOrderformClothsListAdapter clothesAdapter;

	TextView consigneeNameView;

	TextView addressView;

	TextView mobileView;

	View payTypeContainer;

	TextView payTypeView;

	View deliveryTimeTopContainer;

	View deliveryTimeBottomContainer;

	TextView deliveryTimeView;

	LabelText orderCodeLabel;

	LabelText statusLabel;

	TextView deliveryTimeLabel;

	/**
	 * Set by onDeliveryTimeSelected: the mode is "1" for the quick-delivery entry and "2" for a
	 * picked slot, and only the "2" path assigns deliveryDate and deliveryTimeId, which the commit
	 * request sends.
	 */
	String deliveryTimeMode, deliveryTimeId, deliveryDate, guessTimeText;

	public String consigneeName, deliveryNote, consigneeAddress, consigneeMobile;

	private ListDialog paymentTypeDialog;

	private DeliveryTimeDialog deliveryTimeDialog;

	private LaundryOrderfrom orderform;

	private View couponContainer;

	private TextView couponNotUseText;

	private TextView couponCountText;

	private TextView couponDescText;

	private PriceText couponPriceText;

	/**
	 * Refreshed from orderform.totalValidCoupon on each bind and raised by one on each
	 * "action_coupon_add_success" broadcast.
	 */
	private int couponCount;

	private TimeCounter timeCounter;

	private Coupon selectedCoupon;

	/**
	 * Total as last loaded from the server. orderform.money is reset to it when the coupon choice
	 * is cleared, because a coupon reply overwrites orderform.money.
	 */
	private float originalMoney;

	/**
	 * Starts empty, so isDeliveryTimeEmpty stays true until setDeliveryTimeText runs with an order
	 * loaded.
	 */
	private String selectedDeliveryTimeText = "";

	MoneyWithCouponRequest couponMoneyRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		return inflater.inflate(R.layout.laundry_orderform_detail, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must run before any binding, since it creates the header views that bindOrderform and
		// bindCoupon write into; it also relies on btn_orderform_commit already being injected,
		// because updatePayTypeView sets its text.
		initListView();

		btn_orderform_cancel.setOnClickListener(this);
		// Paired with unregisterReceiver in onDestroyView.
		registerCouponReceiver();
	}

	private void registerCouponReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action_Laundry_Orderform_Detail_Update");
		filter.addAction("action_coupon_selected");
		filter.addAction("action_coupon_add_success");
		registerReceiver(couponReceiver, filter);
	}

	@Override
	protected void initView() {
		// Queues the detail load (Integer.MAX_VALUE) and the delivery-time load; both use the
		// request objects from initProtocol, so those must exist before the work handler runs
		// these messages.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
		getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_DELIVERY_TIME);
	}

	@Override
	public void initProtocol() {
		commitOrderRequest = new OrderConfirmRequest();
		orderformRequest = new OrderDetailRequest();
		cancelOrderRequest = new OrderCancelRequest();
		deliveryTimeRequest = new DeliveryTimeListRequest();
		couponMoneyRequest = new MoneyWithCouponRequest();
	}

	void initListView() {
		// The four headers sit above the clothes rows in the order they are added, and
		// createPayAndDeliveryHeader runs after the others.
		listView = pulltorefresh_list.getRefreshableView();

		clothesAdapter = new LaundryOrderformClothsListAdapter(getContext(), true);
		listView.addHeaderView(createStatusHeader());
		listView.addHeaderView(createAddressHeader());
		listView.addHeaderView(createPayAndDeliveryHeader());
		listView.addHeaderView(createClothesHeader());
		listView.setAdapter(clothesAdapter);
		listView.setDivider(getResources().getDrawable(R.color.transparent));// 设置分割线
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transparent));

		pulltorefresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Drops the local coupon choice so the reloaded order is bound without it.
				selectedCoupon = null;
				getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
				getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_DELIVERY_TIME);
				// The pull indicator is stopped by this 2000 ms timer, not by the requests
				// finishing.
				getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_REFRESH_COMPLETE, 2000);
			}
		});
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		// Every request carries userId, token and the order code, so getArguments() must not be
		// null here; each branch below adds its own extra parameters.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userId", UserSession.getUserId());
		requestParams.put("token", UserSession.getUserToken());
		requestParams.put("orderCode", getArguments().getString("orderform_code"));

		if (msg.what == Integer.MAX_VALUE) {
			orderformRequest.execute(getContext(), requestParams, this, this);
		} else if (msg.what == MSG_CANCEL_ORDER) {
			cancelOrderRequest.execute(getContext(), requestParams, cancelCallback, null);

		} else if (msg.what == MSG_LOAD_DELIVERY_TIME) {
			requestParams.put("serviceId", "1");
			deliveryTimeRequest.execute(getContext(), requestParams, deliveryTimeCallback, null);
		} else if (msg.what == MSG_COMMIT_ORDER) {
			// deliveryDate and deliveryTimeId are only assigned when a scheduled slot is picked;
			// choosing quick delivery leaves them as they were.
			requestParams.put("deliveryDate", deliveryDate);
			requestParams.put("deliveryTimeId", deliveryTimeId);
			requestParams.put("payType", AppSettings.getLaundryPayTypeId());
			// An empty couponId means no coupon is applied.
			requestParams.put("couponId", selectedCoupon != null ? selectedCoupon.couponId : "");
			commitOrderRequest.execute(getContext(), requestParams, commitCallback, commitErrorCallback);
		} else if (msg.what == MSG_LOAD_COUPON_MONEY) {
			requestParams.put("couponId", selectedCoupon != null ? selectedCoupon.couponId : "");
			couponMoneyRequest.execute(getContext(), requestParams, couponMoneyCallback, couponMoneyErrorCallback);
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// The detail result: it hides the loading view, keeps the order as shared state and
		// records its server total before binding.
		if (msg.what == Integer.MAX_VALUE - 1) {
			if (msg.obj != null) {
				loading_layout.hideLoadingView();
				orderform = (LaundryOrderfrom) msg.obj;
				if (orderform != null) {
					// For example, a loaded total of 50.0 becomes originalMoney, and a later
					// coupon reply of 40.0 changes only orderform.money.
					originalMoney = orderform.money;
					bindOrderform(orderform);
				}
			}
		} else if (msg.what == MSG_REFRESH_COMPLETE) {
			pulltorefresh_list.onRefreshComplete();
		} else if (msg.what == MSG_STATUS_UPDATE) {
			OrderformCancelOrFinishResponse response = (OrderformCancelOrFinishResponse) msg.obj;
			if (response != null && response.data != null) {
				statusLabel.setContentText(response.data.statusTxt);
				if (orderform != null) {
					orderform.statusTxt = response.data.statusTxt;
					// Status 99 is the value written after a successful cancel; bindOrderform then
					// shows the booking time and hides the pay type, clothes and coupon sections.
					orderform.status = 99;
					bindOrderform(orderform);
				}
			}
		} else if (msg.what == MSG_SHOW_DELIVERY_DIALOG) {
			createDeliveryTimeDialog(msg);
		} else if (msg.what == MSG_COMMIT_SUCCESS) {
			// On a cash commit, this opens the success page with the delivery time text the user
			// chose.
			if (orderform != null)
				PageNavigator.startLaundryOrderformSuccess(this, true,
															orderform.orderCode,
															selectedDeliveryTimeText,
															2);
		} else if (msg.what == MSG_COUPON_MONEY_OK) {
			if (orderform != null) {
				bindOrderform(orderform);
			}
		} else if (msg.what == MSG_COUPON_MONEY_ERROR) {
			// Clears the coupon and redraws the coupon row as unused. orderform.money was not
			// changed on this path, so the shown total stays as it was.
			selectedCoupon = null;
			bindCoupon(selectedCoupon);
		}
	}

	private View createStatusHeader() {
		View v = getLayoutInflater().inflate(R.layout.laundry_orderform_detail_status_list_header, null);

		statusLabel = (LabelText) v.findViewById(R.id.lt_orderform_status);
		orderCodeLabel = (LabelText) v.findViewById(R.id.lt_orderform_code);
		// Clicks on the header go to onClick, which dispatches on the clicked view's id.
		v.setOnClickListener(this);

		return v;
	}

	private View createAddressHeader() {
		View v = getLayoutInflater().inflate(R.layout.laundry_orderform_detail_delivery_address_list_header, null);
		consigneeNameView = (TextView) v.findViewById(R.id.tv_consignee);
		addressView = (TextView) v.findViewById(R.id.tv_address);
		mobileView = (TextView) v.findViewById(R.id.tv_mobile);

		v.findViewById(R.id.ic_arrow_right).setVisibility(View.GONE);

		return v;
	}

	private void setConsigneeInfo(String consignee, String cellName, String address, String mobile) {
		// cellName and address are joined with no separator; for example "B2" and "-301" give
		// "B2-301".
		String addr = cellName + address;
		if (consignee != null) {
			consigneeNameView.setText(consignee);
			consigneeName = consignee;
		}
		if (addr != null) {
			addressView.setText(addr);
			consigneeAddress = addr;

		}
		if (mobile != null) {
			mobileView.setText(mobile);
			consigneeMobile = mobile;
		}
	}

	private View createPayAndDeliveryHeader() {
		View v = getLayoutInflater().inflate(R.layout.laundry_orderform_detail_pay_and_deliverytime_list_header, null);
		payTypeContainer = v.findViewById(R.id.pay_type_container);
		payTypeContainer.setOnClickListener(this);

		payTypeView = (TextView) v.findViewById(R.id.tv_pay_type);

		deliveryTimeTopContainer = v.findViewById(R.id.delivery_time_container_top);
		deliveryTimeBottomContainer = v.findViewById(R.id.delivery_time_container_bottom);

		deliveryTimeView = (TextView) v.findViewById(R.id.tv_orderform_delivertime);

		deliveryTimeLabel = (TextView) v.findViewById(R.id.tv_delivery_time_label);

		callServiceView = v.findViewById(R.id.btn_call_custom_service);
		callServiceView.setOnClickListener(this);
		// This sets the pay type label and the commit button text from the saved laundry pay type.
		updatePayTypeView();

		// coupon setting item
		couponContainer = v.findViewById(R.id.coupon_container);
		couponContainer.setOnClickListener(this);
		couponPriceText = (PriceText) v.findViewById(R.id.tv_coupon);
		couponNotUseText = (TextView) v.findViewById(R.id.tv_coupon_not_use);
		couponDescText = (TextView) v.findViewById(R.id.tv_coupon_desc);
		couponCountText = (TextView) v.findViewById(R.id.tv_coupon_label_count);
		// Shows the order's coupon if an order is already loaded, otherwise the unused state.
		bindCoupon(orderform != null ? orderform.coupon : null);

		return v;
	}

	SuccessListener<DeliveryTimeResponse> deliveryTimeCallback = new SuccessListener<DeliveryTimeResponse>() {

		@Override
		public void onSuccess(DeliveryTimeResponse response) {
			// The dialog is built on the UI handler from the response data; a failed or
			// unsuccessful reply builds no dialog, so showDeliveryTimeDialog then does nothing.
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(MSG_SHOW_DELIVERY_DIALOG);
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};

	void onDeliveryTimeSelected(DeliveryDate date, DeliveryTime deliverytime) {
		if (date == null || deliverytime == null)
			return;

		String guess_time_txt = "";
		String selected_delivery_time;
		// The quick-delivery entry takes its estimate text from the "delivery_time_rangetxt"
		// argument instead of from the slot.
		if (deliverytime.timeName == "立即送达" && deliverytime.deliveryTimeId == "-1") {
			deliveryTimeMode = "1";
			selected_delivery_time = getString(R.string.orderform_confirm_quickdelivery_text);
			if (getArguments() != null)
				guess_time_txt = getArguments().getString("delivery_time_rangetxt");
		} else {
			deliveryTimeMode = "2";
			deliveryDate = date.deliveryDate;
			deliveryTimeId = deliverytime.deliveryTimeId;
			selected_delivery_time = date.deliveryDateTxt + " " + deliverytime.timeName;
			// For example, deliveryDateTxt "明天xx" with timeName "9-11" gives the selected text
			// "明天xx 9-11" and the estimate "明天 9-11". A date text that starts with neither prefix
			// keeps the full selected text as the estimate.
			if (date.deliveryDateTxt.startsWith("今天")) {
				guess_time_txt = "今天 " + deliverytime.timeName;
			} else if (date.deliveryDateTxt.startsWith("明天")) {
				guess_time_txt = "明天 " + deliverytime.timeName;
			} else {
				guess_time_txt = selected_delivery_time;
			}
		}
		guessTimeText = guess_time_txt;
		setDeliveryTimeText(selected_delivery_time);
	}

	void setDeliveryTimeText(String delivery_time_txt) {
		if (orderform != null) {
			// The text is only stored while an order is loaded; if no order is loaded, the
			// selection is not kept.
			selectedDeliveryTimeText = delivery_time_txt;

			int orderformStatus = orderform.status;

			// Statuses 1, 2 and 99 label the time as a booking (pickup) time; every other status
			// labels it as a delivery time.
			if (orderformStatus == 1 || orderformStatus == 2 || orderformStatus == 99) {
				deliveryTimeView.setText(getString(R.string.laundry_orderform_pickup_delivery_time, delivery_time_txt));
				deliveryTimeLabel.setText(R.string.laundry_booking_time_label);
			} else {
				deliveryTimeLabel.setText(R.string.laundry_delivery_time_label);
				deliveryTimeView.setText(getString(R.string.laundry_orderform_arrive_delivery_time, delivery_time_txt));
				// Text that is only whitespace, such as "  ", shows the choice tip and hides the
				// bottom row; null and non-blank text hide the tip and show the row.
				if (delivery_time_txt != null && TextUtils.isEmpty(delivery_time_txt.trim())) {
					deliveryTimeTopContainer.findViewById(R.id.tv_delivery_time_choice_tips).setVisibility(View.VISIBLE);
					deliveryTimeBottomContainer.setVisibility(View.GONE);
				} else {
					deliveryTimeTopContainer.findViewById(R.id.tv_delivery_time_choice_tips).setVisibility(View.INVISIBLE);
					deliveryTimeBottomContainer.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	void updatePayTypeView() {
		payTypeView.setText(AppSettings.getLaundryPayTypeName());
		// The commit button shows the cash wording only for the cash type id; any other saved type
		// gets the online-payment wording.
		if (PayType.Cash_Payment.typeId.equals(AppSettings.getLaundryPayTypeId())) {
			btn_orderform_commit.setText(R.string.laundry_orderform_pay_crash_btn_commit_txt);
		} else {
			btn_orderform_commit.setText(R.string.laundry_orderform_onlinepayment_btn_commit_txt);
		}
	}

	private View createClothesHeader() {
		View v = getLayoutInflater().inflate(R.layout.laundry_orderform_detail_clotheslabel_list_header, null);

		clothesLabelContainer = v.findViewById(R.id.clothes_label_container);
		TextView label = (TextView) v.findViewById(R.id.tv_title_label);
		label.setText(R.string.label_clothes_title);
		return v;
	}

	@Override
	public void onSuccess(LaundryOrderformResponse response) {
		// The success reply goes to the UI handler under the same code as the error path below.
		if (response != null && response.isSuccess()) {
			Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
			msg.obj = response.data;
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	}

	@Override
	public void onError(int protocolId, RequestError error) {
		// On a request error, the order from SampleData.createLaundryOrder is posted under the
		// detail-loaded code and bound just like a server reply.
		Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
		LaundryOrderfrom data = SampleData.createLaundryOrder();
		msg.obj = data;
		getUIThreadHandler().sendMessageAfterRemove(msg);
	}

	private void hideStatusContainers() {
		// Every bind starts from this baseline, with all three bottom bars hidden and the clothes
		// and pay type sections shown, so each status branch only turns on what it needs.
		laundry_toolbar_status_waiting_pickup_container.setVisibility(View.GONE);
		laundry_toolbar_status_waiting_pay_container.setVisibility(View.GONE);
		laundry_toolbar_status_pickuped_container.setVisibility(View.GONE);

		clothesLabelContainer.setVisibility(View.VISIBLE);
		payTypeContainer.setVisibility(View.VISIBLE);
	}

	private void bindOrderform(LaundryOrderfrom orderform) {
		if (orderform != null) {
			hideStatusContainers();

			int orderformStatus = orderform.status;

			orderCodeLabel.setContentText(orderform.orderCode);
			statusLabel.setContentText(orderform.getStatusString());

			setConsigneeInfo(orderform.consigneeName,
							orderform.consigneeCellName,
							orderform.consigneeAddr,
							orderform.consigneeTel);

			String titleBarTxt = getString(R.string.title_orderform_detail);
			couponCount = orderform.totalValidCoupon;

			// Statuses 1 and 2 show the booking time and hide pay type, clothes and coupon; only
			// status 1 shows the waiting-pickup bar.
			if (orderformStatus == 1 || orderformStatus == 2) {
				setDeliveryTimeText(orderform.getBookingTimeFullTxt());
				if (orderformStatus == 1) {
					laundry_toolbar_status_waiting_pickup_container.setVisibility(View.VISIBLE);
				}
				payTypeContainer.setVisibility(View.GONE);
				clothesLabelContainer.setVisibility(View.GONE);
				couponContainer.setVisibility(View.GONE);
			} else if (orderformStatus == 3) {
				// a rebind (after a coupon) keeps the time the user picked
				setDeliveryTimeText(isDeliveryTimeEmpty() ? orderform.getDeliveryTimeFullTxt() : selectedDeliveryTimeText);
				// Status 3 is the only editable state: the delivery time row, the commit button
				// and the coupon row get click handlers here.
				titleBarTxt = getString(R.string.title_orderform_comfirm);
				laundry_toolbar_status_waiting_pay_container.setVisibility(View.VISIBLE);
				clothesAdapter.setDatas(orderform.goodsList);
				clothesAdapter.notifyDataSetChanged();

				deliveryTimeTopContainer.findViewById(R.id.ic_arrow_right).setVisibility(View.VISIBLE);
				deliveryTimeTopContainer.setOnClickListener(this);

				TextView tv_total_number = (TextView) laundry_toolbar_status_waiting_pay_container.findViewById(R.id.tv_total_number);
				tv_total_number.setText(getString(R.string.laundry_orderform_total_number, orderform.getTotalNumber()));

				PriceText tv_total_price = (PriceText) laundry_toolbar_status_waiting_pay_container.findViewById(R.id.tv_total_price);
				// This total reflects any coupon reply that has overwritten orderform.money.
				tv_total_price.setPrice(orderform.money);
				btn_orderform_commit.setOnClickListener(this);

				couponContainer.setVisibility(View.VISIBLE);
				couponContainer.setOnClickListener(this);
				bindCouponSection(orderform, selectedCoupon, true);
			} else if (orderformStatus == 99) {
				setDeliveryTimeText(orderform.getBookingTimeFullTxt());
				payTypeContainer.setVisibility(View.GONE);
				clothesLabelContainer.setVisibility(View.GONE);
				couponContainer.setVisibility(View.GONE);
			} else {
				setDeliveryTimeText(orderform.getDeliveryTimeFullTxt());
				laundry_toolbar_status_pickuped_container.setVisibility(View.VISIBLE);
				clothesAdapter.setDatas(orderform.goodsList);
				clothesAdapter.notifyDataSetChanged();
				payTypeContainer.setClickable(false);
				payTypeContainer.findViewById(R.id.ic_arrow_right).setVisibility(View.GONE);
				TextView tv_total_number = (TextView) laundry_toolbar_status_pickuped_container.findViewById(R.id.tv_total_number);
				tv_total_number.setText(getString(R.string.laundry_orderform_total_number, orderform.getTotalNumber()));

				PriceText tv_total_price = (PriceText) laundry_toolbar_status_pickuped_container.findViewById(R.id.tv_total_price);
				tv_total_price.setPrice(orderform.money);
				couponContainer.setVisibility(View.VISIBLE);
				bindCouponSection(orderform, selectedCoupon, false);
			}
			setTitleBarText(titleBarTxt);
		}
	}

	SuccessListener<OrderformCancelOrFinishResponse> cancelCallback = new SuccessListener<OrderformCancelOrFinishResponse>() {

		@Override
		public void onSuccess(OrderformCancelOrFinishResponse response) {
			// Re-enables the button that onClick disabled before queuing the cancel.
			btn_orderform_cancel.setEnabled(true);
			if (response != null) {
				if (!response.isSuccess()) {
					ToastUtils.showToast(response.error);
				} else {
					ToastUtils.showToastRes(R.string.tips_orderform_cancel_success);
					// This action differs from "Action_Laundry_Orderform_Detail_Update", which
					// this fragment listens for, so it does not start a reload here.
					sendBroadcast("Action_Laundry_Orderform_Update");
					Message msg = getUIThreadHandler().obtainMessage(MSG_STATUS_UPDATE);
					msg.obj = response;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				}
			}
		}

	};

	SuccessListener<OrderformCommitResponse> commitCallback = new SuccessListener<OrderformCommitResponse>() {

		@Override
		public void onSuccess(OrderformCommitResponse response) {
			IxtemexApplication.hideProgress();
			if (response != null) {
				if (!response.isSuccess()) {
					ToastUtils.showToast(response.error);
				} else {
					// The next step depends on the saved pay type. Cash goes to the success page,
					// online payment opens the payment list, and any other type only hides the
					// progress.
					if (PayType.Cash_Payment.typeId.equals(AppSettings.getLaundryPayTypeId())) {
						Message msg = getUIThreadHandler().obtainMessage(MSG_COMMIT_SUCCESS);
						msg.obj = response.data;
						getUIThreadHandler().sendMessageAfterRemove(msg);
					} else if (PayType.Online_Payment.typeId.equals(AppSettings.getLaundryPayTypeId())) {
						Bundle bundle = new Bundle();
						bundle.putString("title", PayType.Online_Payment.typeText);
						bundle.putString("orderform_code", orderform.orderCode);
						if (orderform != null)
							bundle.putFloat("real_price", orderform.money);
						bundle.putBoolean("is_new_user", false);
						bundle.putString("delivery_time", guessTimeText);
						bundle.putInt("key_from_type", 2);
						startFragment(OnlinePaymentListFragment.class, bundle);
					}

				}
			}
		}
	};

	ErrorListener commitErrorCallback = new ErrorListener() {

		@Override
		public void onError(int protocolId, RequestError error) {
			// The error listener only hides the progress started in commitOrder and shows no
			// message.
			IxtemexApplication.hideProgress();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_call_custom_service:
			AppUtil.callCustomService(getContext());
			break;

		case R.id.delivery_time_container_top:
			showDeliveryTimeDialog();
			break;

		case R.id.pay_type_container:
			paymentTypeDialog = new ListDialog(getContext(), PayType.getSelectableTypeNames(), PayType
					.indexOfTypeId(AppSettings.getLaundryPayTypeId()) - 1);
			paymentTypeDialog.setItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					AppSettings.setLaundryPayTypeId(PayType.values()[paymentTypeDialog.getSelectedPosition() + 1].typeId);
					updatePayTypeView();
					paymentTypeDialog.dismiss();
				}
			});
			paymentTypeDialog.setListener(new ViewClickCallback() {
				@Override
				public void onViewPressed(View v) {
					paymentTypeDialog.dismiss();
				}

				@Override
				public void onViewReleased(View v) {
					paymentTypeDialog.dismiss();
				}
			});
			paymentTypeDialog.setOkVisible(false);
			paymentTypeDialog.show();
			break;
		case R.id.coupon_container:
			if (orderform != null)
				PageNavigator.startCouponListFragment(this, false, CouponTab.Tab_Service_Coupon.tabType,
													selectedCoupon != null ? selectedCoupon.couponId : "", true, orderform.orderCode, "101");
			break;
		case R.id.status_bar_container:
			if (orderform != null) {
				PageNavigator.startLaundryOrderformTrace(this, orderform.orderCode, orderform.getTotalNumber());
			}
			break;

		case R.id.btn_orderform_commit:
			commitOrder();
			break;
		case R.id.btn_orderform_cancel: {
			// The button stays disabled until cancelCallback re-enables it.
			btn_orderform_cancel.setEnabled(false);
			getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_CANCEL_ORDER);
		}
			break;
		default:
			break;
		}

	}

	private void commitOrder() {
		// Offline, it returns before any progress is shown.
		if (ToastUtils.showNoNetworkIfOffline()) {
			return;
		}
		// If no time is chosen yet, it opens the time dialog instead of committing.
		if (isDeliveryTimeEmpty()) {
			showDeliveryTimeDialog();
		} else {
			// The progress shown here is hidden in commitCallback or commitErrorCallback.
			IxtemexApplication.showProgress(getContext(), "正在为您确认订单...");
			getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_COMMIT_ORDER);
		}
	}

	private boolean isDeliveryTimeEmpty() {
		return TextUtils.isEmpty(selectedDeliveryTimeText.trim());
	}

	private void showDeliveryTimeDialog() {
		// The dialog only exists after a delivery-time reply has been handled; until then the call
		// does nothing.
		if (deliveryTimeDialog != null) {
			deliveryTimeDialog.refresh();
			deliveryTimeDialog.show();
		}
	}

	private void createDeliveryTimeDialog(Message msg) {
		DeliveryTimeHelper helper = new DeliveryTimeHelper();
		DeliveryTimeResponse.DeliveryTimeData deliveryTimeData = (DeliveryTimeResponse.DeliveryTimeData) msg.obj;
		helper.selectFirstAvailable(deliveryTimeData);

		if (deliveryTimeData != null) {
			ArrayList<DeliveryTimeInfo> deliveryTimeInfolist = deliveryTimeData.list;
			deliveryTimeDialog = new DeliveryTimeDialog(getContext(), deliveryTimeInfolist,
					deliveryTimeData.isQuickDelivery(), R.string.laundry_delivery_time_select_tips);
			deliveryTimeDialog.setButtonListener(new ViewClickCallback() {
				@Override
				public void onViewReleased(View v) {
				}

				@Override
				public void onViewPressed(View v) {
					// A selection is taken when the button is pressed, not released, and is handed
					// to onDeliveryTimeSelected, which skips it if either part is null.
					DeliveryDate date = deliveryTimeDialog.init();
					DeliveryTime deliverytime = deliveryTimeDialog.getSelectedTime();
					onDeliveryTimeSelected(date, deliverytime);
				}
			});
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Matches registerCouponReceiver in onViewCreated.
		unregisterReceiver(couponReceiver);
	}

	BroadcastReceiver couponReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("Action_Laundry_Orderform_Detail_Update".equals(intent.getAction())) {
				// Another screen can ask for a fresh detail load through this action.
				getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
			} else if (intent.getAction() == "action_coupon_selected") {
				selectedCoupon = (Coupon) intent.getSerializableExtra("key_coupon");
				bindCoupon(selectedCoupon);
				// Picking a coupon asks the server for the discounted total. Clearing it restores
				// originalMoney locally and rebinds with no request.
				if (selectedCoupon != null) {
					IxtemexApplication.showProgress(getContext(), "正在提交...");
					getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_COUPON_MONEY);
				} else {
					if (orderform != null) {
						orderform.money = originalMoney;
						bindOrderform(orderform);
					}
				}
			} else if (intent.getAction() == "action_coupon_add_success") {
				// Updates only the count label, without a rebind.
				couponCount++;
				couponCountText.setText(getString(R.string.tv_coupon_label_count, couponCount));
			}
		}
	};
	SuccessListener<LaundryMoneyWithCouponResponse> couponMoneyCallback = new SuccessListener<LaundryMoneyWithCouponResponse>() {

		@Override
		public void onSuccess(LaundryMoneyWithCouponResponse response) {
			IxtemexApplication.hideProgress();
			// The server's amount replaces orderform.money, and MSG_COUPON_MONEY_OK rebinds so the
			// totals show it.
			if (response != null && response.isSuccess() && response.data != null) {
				if (orderform != null)
					orderform.money = response.data.amount;
				getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_COUPON_MONEY_OK);
			} else {
				if (response != null)
					ToastUtils.showToast(response.error);
				getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_COUPON_MONEY_ERROR);
			}
		}

	};

	ErrorListener couponMoneyErrorCallback = new ErrorListener() {

		@Override
		public void onError(int protocolId, RequestError error) {
			IxtemexApplication.hideProgress();
			// The reset is posted before the toast is built, so an exception caught below cannot
			// stop it.
			getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_COUPON_MONEY_ERROR);
			try {
				if (error != null) {
					if (error.getErrorType() == RequestError.ErrorType.Type_Exception) {
						ToastUtils.showToast(error.getException().getMessage());
					} else {
						// The network error body's bytes are turned into a String with the
						// platform default charset for the toast.
						ToastUtils.showToast(new String(error.getNetworkResponse().data));
					}
				}
			} catch (Exception e) {

			}
		}
	};

	private void bindCoupon(Coupon curCoupon) {
		couponCountText.setText(getString(R.string.tv_coupon_label_count, couponCount));

		// A coupon with an empty couponId counts as no coupon.
		if (curCoupon == null || TextUtils.isEmpty(curCoupon.couponId)) {
			couponNotUseText.setText("未使用");
			couponNotUseText.setVisibility(View.VISIBLE);
			couponPriceText.setVisibility(View.GONE);
			couponDescText.setVisibility(View.GONE);
			couponCountText.setVisibility(View.VISIBLE);
		} else {
			couponPriceText.setPrice(curCoupon.couponMoney);
			// Prepends a minus sign to whatever text setPrice produced.
			couponPriceText.setText("-" + couponPriceText.getText());
			couponPriceText.setVisibility(View.VISIBLE);
			couponNotUseText.setVisibility(View.GONE);
			couponDescText.setVisibility(TextUtils.isEmpty(curCoupon.couponDesc) ? View.GONE : View.VISIBLE);
			couponDescText.setText(curCoupon.couponDesc);
			couponCountText.setVisibility(View.GONE);
		}

	}

	private void bindCouponSection(LaundryOrderfrom orderform, Coupon curCoupon, boolean isclickable) {
		// A coupon already on the order takes priority over the local choice.
		if (orderform != null && orderform.coupon != null) {
			bindCoupon(orderform.coupon);
		} else {
			bindCoupon(curCoupon);
		}
		// && binds tighter than ||, so the row is locked when the order already has a coupon or
		// when the caller passes isclickable false.
		if (orderform != null && orderform.coupon != null || !isclickable) {
			couponContainer.setClickable(false);
			couponContainer.findViewById(R.id.ic_arrow_right).setVisibility(View.GONE);
			couponCountText.setVisibility(View.GONE);
		}
	}
}
