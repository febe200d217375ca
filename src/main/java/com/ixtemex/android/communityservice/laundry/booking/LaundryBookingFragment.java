/*
 * Drives the laundry pickup booking screen: choosing a delivery address, choosing a pickup time,
 * and submitting the order. Requests run on a work-thread handler (message codes 0, 2, 4), and
 * each request callback posts a successful result to a UI-thread handler (codes 1, 3, 5), which
 * updates the views. Shared fields hold the chosen address and the booking date, type and time id.
 * The UI thread writes these fields, and the submit message reads them when the order is sent. An
 * address can come from the list request or from an address-change broadcast, and a broadcast
 * address re-requests delivery times.
 */
package com.ixtemex.android.communityservice.laundry.booking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.confirm.DeliveryTimeDialog;
import com.ixtemex.android.app.orderform.confirm.DeliveryTimeHelper;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.DeliveryDate;
import com.ixtemex.android.common.entity.DeliveryTime;
import com.ixtemex.android.common.entity.DeliveryTimeInfo;
import com.ixtemex.android.common.response.DeliveryAddressResponse;
import com.ixtemex.android.common.response.DeliveryTimeResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.communityservice.laundry.request.AddOrderRequest;
import com.ixtemex.android.communityservice.laundry.request.BookingTimeListRequest;
import com.ixtemex.android.communityservice.laundry.entity.LaundryAddOrderfom;
import com.ixtemex.android.communityservice.laundry.response.LaundryAddOrderResponse;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoDeliveryAddressListFragment;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoModifyOrAddDeliveryAddressFragment;
import com.ixtemex.android.userinfo.request.DeliveryAddressListRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class LaundryBookingFragment extends IxtemexFragment {

	/**
	 * Work and UI codes share one numbering. Even codes (0, 2, 4) start requests on the work
	 * thread, and odd codes (1, 3, 5) carry results back to the UI thread.
	 */
	private static final int MSG_REQUEST_DELIVERY_TIME = 2;
	private static final int MSG_DELIVERY_TIME_LOADED = 3;
	private static final int MSG_SUBMIT_ORDER = 4;
	private static final int MSG_ORDER_SUCCESS = 5;
	private static final int MSG_ADDRESS_LOADED = 1;
	private static final int MSG_REQUEST_ADDRESSES = 0;

	private static final String LOG_TAG = LaundryBookingFragment.class
			.getName();

	@InjectView(R.id.tv_consignee)
	TextView tv_consignee;
	@InjectView(R.id.tv_address)
	TextView tv_address;
	@InjectView(R.id.tv_mobile)
	TextView tv_mobile;
	@InjectView(R.id.delivery_address_container)
	View delivery_address_container;
	@InjectView(R.id.delivery_address_empty_container)
	View delivery_address_empty_container;
	@InjectView(R.id.delivery_time_container_top)
	View delivery_time_container_top;
	@InjectView(R.id.tv_delivery_time)
	TextView tv_delivery_time;
	@InjectView(R.id.tv_guess_arrive_time)
	TextView tv_guess_arrive_time;
	@InjectView(R.id.tv_delivery_time_label)
	TextView tv_delivery_time_label;

	@InjectView(R.id.cb_larndry_protocol_container)
	View cb_larndry_protocol_container;
	
	@InjectView(R.id.cb_larndry_urer_protocol)
	CheckBox cb_larndry_urer_protocol;
	
	@InjectView(R.id.deliver_addr)
	View deliver_addr;
	@InjectView(R.id.btn_dry_confirm)
	View btn_dry_confirm;
	@InjectView(R.id.divider)
	View divider;

	@InjectView(R.id.tv_larndry_protocol)
	TextView tv_larndry_protocol;
	
	/**
	 * These request objects are created in initProtocol and used only from
	 * handleWorkThreadMessage, so initProtocol must run before any work message is handled.
	 */
	private BookingTimeListRequest laundryBookingModel;
	private DeliveryAddressListRequest addressModel;

	private AddOrderRequest orderModel;

	/**
	 * Null until the first non-null delivery-time data is applied; each later one replaces it with
	 * a new dialog.
	 */
	private DeliveryTimeDialog timeDialog;

	/**
	 * Starts as an empty DeliveryAddress so the submit check can read its id without a null check.
	 * It is later replaced by a list entry or updated in place by saveDeliveryAddress.
	 */
	private DeliveryAddress selectedAddress = new DeliveryAddress();

	/**
	 * The last address list posted from a successful response; null until one arrives.
	 */
	ArrayList<DeliveryAddress> deliveryAddressList = null;
	/**
	 * Range text from the last non-null delivery-time data. It is shown as the arrival estimate
	 * when quick pickup is chosen.
	 */
	private String bookingRangeText;
	/**
	 * The booking fields sent with the order. bookingDateType is "1" for quick pickup and "2" for
	 * a chosen slot, and all of them stay null until a time is applied.
	 */
	private String bookingDateType;
	private String bookingDate;
	private String bookingTimeId;

	/**
	 * Dispatches clicks by view id for the five views wired in onViewCreated.
	 */
	ThrottledClickListener clickListener = new ThrottledClickListener() {

		@Override
		public void onThrottledClick(View v) {
			switch (v.getId()) {

			case R.id.deliver_addr: {
				selectDeliveryAddress();
				break;
			}

			case R.id.delivery_time_container_top: {
				showDeliveryTimeDialog();
				break;
			}
			
			case R.id.cb_larndry_protocol_container: {
				// Tapping the container flips the checkbox and stores the new state, so
				// onViewCreated restores it the next time the screen opens.
				boolean checked = cb_larndry_urer_protocol.isChecked();
				cb_larndry_urer_protocol.setChecked(!checked);
				AppSettings.setLaundryBookingProtocolRead(!checked);
				break;
			}
			
			case R.id.tv_larndry_protocol: {
				PageNavigator.openWebContentFromFragment(LaundryBookingFragment.this, "洗衣用户协议", AppUrls.getLaundryProtocolUrl());
				break;
			}

			case R.id.btn_dry_confirm: {

				// The submit checks run in order and stop at the first failure. A missing address
				// id shows a toast, an unchosen time opens the time dialog, and an unchecked
				// agreement shows a toast.
				if (TextUtils.isEmpty(selectedAddress.id)) {
					ToastUtils.showLongToast("请填写地址信息");
					break;
				}

				// Only applyDeliveryTimeSelection makes this view visible in this class, so its
				// visibility marks that a pickup time has been chosen.
				if (tv_guess_arrive_time.getVisibility() != View.VISIBLE) {
					showDeliveryTimeDialog();
					break;
				}

				if (!cb_larndry_urer_protocol.isChecked()) {
					ToastUtils.showLongToast("请先阅读并同意洗衣服务协议");
					break;
				}

				// The order request is built on the work thread from the fields as they stand when
				// the message is handled.
				getWorkThreadHandler().sendEmptyMessageAfterRemove(
						MSG_SUBMIT_ORDER);

				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Only a non-null success response moves on; any other result is dropped without notice to the
	 * user.
	 */
	SuccessListener<LaundryAddOrderResponse> orderSubmitCallback = new SuccessListener<LaundryAddOrderResponse>() {

		@Override
		public void onSuccess(LaundryAddOrderResponse response) {
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(
						MSG_ORDER_SUCCESS);
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};

	/**
	 * Posts only the inner address list to the UI thread. A null or unsuccessful response leaves
	 * the address views as they are.
	 */
	SuccessListener<DeliveryAddressResponse> addressCallback = new SuccessListener<DeliveryAddressResponse>() {
		@Override
		public void onSuccess(DeliveryAddressResponse response) {
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(
						MSG_ADDRESS_LOADED);
				msg.obj = response.data.list;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};

	/**
	 * Unlike the other callbacks, a failed response with error text is logged; a null response is
	 * ignored.
	 */
	SuccessListener<DeliveryTimeResponse> deliveryTimeCallback = new SuccessListener<DeliveryTimeResponse>() {
		@Override
		public void onSuccess(DeliveryTimeResponse response) {
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(
						MSG_DELIVERY_TIME_LOADED);
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			} else if (response != null && !TextUtils.isEmpty(response.error)) {
				IxtemexLogger.error(LOG_TAG, response.error);
			}
		}
	};

	/**
	 * Updates the selection when an address-change broadcast carries the address as a serializable
	 * extra. An intent without that extra changes nothing.
	 */
	BroadcastReceiver addressChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() == "action_delivery_address_change") {
				DeliveryAddress deliveryAddress = (DeliveryAddress) intent
						.getSerializableExtra("key_deliveryaddress");
				if (deliveryAddress != null) {
					saveDeliveryAddress(deliveryAddress.name,
							deliveryAddress.cellName, deliveryAddress.addr,
							deliveryAddress.tel, deliveryAddress.cellId,
							deliveryAddress.id, deliveryAddress.cityId,
							deliveryAddress.areaId);
				}
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		IxtemexLogger.info(LOG_TAG, "onCreateView");
		// Inflates with no parent, so the layout params of the XML root are not applied at this
		// point.
		View view = inflater.inflate(R.layout.laundry_booking_fragment, null);
		return view;
	}

	/**
	 * Wires the click listeners and restores the agreement checkbox from settings. It then queues
	 * the delivery-time request before the address request, though their responses may arrive in
	 * either order. Last, it registers the address receiver that onDestroyView unregisters.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		IxtemexLogger.info(LOG_TAG, "onViewCreated");

		setTitleBarText(R.string.title_laundry_booking);

		deliver_addr.setOnClickListener(clickListener);
		delivery_time_container_top.setOnClickListener(clickListener);
		cb_larndry_protocol_container.setOnClickListener(clickListener);
		tv_larndry_protocol.setOnClickListener(clickListener);
		btn_dry_confirm.setOnClickListener(clickListener);
		
		cb_larndry_urer_protocol.setChecked(AppSettings.isLaundryBookingProtocolRead());
		
		getWorkThreadHandler().sendEmptyMessageAfterRemove(
				MSG_REQUEST_DELIVERY_TIME);

		getWorkThreadHandler().sendEmptyMessageAfterRemove(
				MSG_REQUEST_ADDRESSES);

		registerAddressChangeReceiver();
	}

	@Override
	protected void initView() {

	}

	private void registerAddressChangeReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_delivery_address_change");
		registerReceiver(addressChangeReceiver, filter);
	}

	@Override
	public void initProtocol() {
		IxtemexLogger.info(LOG_TAG, "initProtocol");
		laundryBookingModel = new BookingTimeListRequest();
		addressModel = new DeliveryAddressListRequest();
		orderModel = new AddOrderRequest();
	}

	@Override
	protected void requestPageMainData() {
		super.requestPageMainData();
		IxtemexLogger.info(LOG_TAG, "requestPageMainData");
	}

	/**
	 * Picks the next screen from what is currently shown. When the address container is visible,
	 * the list page opens in select mode with the current address id. Otherwise the add-or-modify
	 * page opens without a delete button. Both pages receive the from_laundry source type.
	 */
	public void selectDeliveryAddress() {
		Bundle bundle = new Bundle();
		bundle.putString("key_community_from_type",
				"from_laundry");
		// Boxing VISIBLE lets equals compare it with getVisibility, whose int result autoboxes to
		// Integer.
		Integer destVisible = View.VISIBLE;
		final boolean containsAddress = destVisible
				.equals(delivery_address_container.getVisibility());

		if (containsAddress) {
			if (selectedAddress != null) {
				bundle.putString("key_deliveryaddress_id",
						selectedAddress.id);
			}
			bundle.putBoolean("userfor_select_deliveryaddress", true);
			startFragment(UserInfoDeliveryAddressListFragment.class, bundle);
		} else {
			bundle.putBoolean("userfor_modify_congnee_address", true);
			bundle.putBoolean("userfor_show_delete_btn", false);
			startFragment(UserInfoModifyOrAddDeliveryAddressFragment.class,
					bundle);
		}
	}

	/**
	 * Runs on the work thread. Each case builds its parameter map and starts a request whose
	 * callback later posts to the UI thread.
	 */
	@Override
	public void handleWorkThreadMessage(Message msg) {

		switch (msg.what) {
		case MSG_REQUEST_ADDRESSES: {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams
					.put("token", UserSession.getUserToken());
			addressModel.execute(getContext(), requestParams, addressCallback,
					null);
			break;
		}
		case MSG_REQUEST_DELIVERY_TIME: {
			IxtemexLogger.info(LOG_TAG, "msg_request_deliveryTime");
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams
					.put("token", UserSession.getUserToken());

			// The fixed service id "1" is the same value used when picking an address that
			// supports this service.
			requestParams.put("serviceId", "1");
			laundryBookingModel.execute(getContext(), requestParams,
					deliveryTimeCallback, null);
			break;
		}
		case MSG_SUBMIT_ORDER: {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			// For quick pickup, applyDeliveryTimeSelection sets only bookingDateType, so
			// bookingDate and bookingTimeId carry whatever values they already held.
			requestParams.put("addrId", selectedAddress.id);

			requestParams.put("bookingDateType", bookingDateType);
			requestParams.put("bookingTimeId", bookingTimeId);
			requestParams.put("bookingDate", bookingDate);

			orderModel.execute(getContext(), requestParams, orderSubmitCallback,
					null);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Turns delivery-time data into a new time dialog whose button applies the chosen date and
	 * time. The dialog is built but not shown here; it appears on the next tap of the time row or
	 * the submit button.
	 */
	private void applyDeliveryTimeData(Message msg) {

		DeliveryTimeHelper helper = new DeliveryTimeHelper();

		// A null data object keeps the earlier range text and builds no dialog.
		DeliveryTimeResponse.DeliveryTimeData deliveryTimeData = (DeliveryTimeResponse.DeliveryTimeData) msg.obj;
		if (deliveryTimeData != null)
			bookingRangeText = deliveryTimeData.bookingRangeTxt;

		helper.resolveSelection(true, deliveryTimeData);

		if (deliveryTimeData != null) {

			ArrayList<DeliveryTimeInfo> deliveryTimeInfolist = deliveryTimeData
					.list;

			// The dialog is built from this response's slot list and quick-delivery flag, and it
			// replaces any earlier dialog.
			timeDialog = new DeliveryTimeDialog(getContext(),
					deliveryTimeInfolist, deliveryTimeData.isQuickDelivery(),
					R.string.laundry_booking_time_dialog_title);

			timeDialog.setButtonListener(new ViewClickCallback() {

				@Override
				public void onViewReleased(View v) {

				}

				@Override
				public void onViewPressed(View v) {

					DeliveryDate date = timeDialog.init();
					DeliveryTime deliverytime = timeDialog.getSelectedTime();
					applyDeliveryTimeSelection(date, deliverytime);
				}
			});
		}
	}

	/**
	 * With no dialog yet, a tap only re-requests times. When they arrive the dialog is built, but
	 * the user must tap again to see it.
	 */
	private void showDeliveryTimeDialog() {
		if (timeDialog != null) {
			timeDialog.refresh();
			timeDialog.show();
		} else {
			getWorkThreadHandler().sendEmptyMessageAfterRemove(
					MSG_REQUEST_DELIVERY_TIME);
		}
	}

	/**
	 * Applies a chosen date and time to the booking fields and the views. Both must be non-null,
	 * or the call does nothing.
	 */
	void applyDeliveryTimeSelection(DeliveryDate date, DeliveryTime deliverytime) {
		if (date != null && deliverytime != null) {

			// The quick branch is taken only for the immediate-pickup name together with id "-1";
			// every other time goes through the booked-slot branch.
			if (deliverytime.timeName == "立即上门"
					&& deliverytime.deliveryTimeId == "-1") {
				// 立即上门
				bookingDateType = "1";
				String delivery_time_txt = getString(R.string.laundry_booking_quickdelivery_text);
				tv_delivery_time.setText(delivery_time_txt);

				tv_delivery_time.setVisibility(View.VISIBLE);
				tv_guess_arrive_time.setText(getString(
						R.string.laundry_booking_guess_time_text,
						bookingRangeText));

			} else {
				// 2：预约上门时间
				bookingDateType = "2";

				bookingDate = date.deliveryDate;
				bookingTimeId = deliverytime.deliveryTimeId;

				// For example, a date text of "Tomorrow" and a time name of "10:00-12:00" give
				// "Tomorrow 10:00-12:00". This is shown through the guess-time string while the
				// quick-pickup line is hidden.
				String delivery_time_txt = date.deliveryDateTxt + " "
						+ deliverytime.timeName;

				tv_delivery_time.setVisibility(View.GONE);
				tv_guess_arrive_time.setText(getString(
						R.string.laundry_booking_guess_time_text,
						delivery_time_txt));
			}

			// Both branches end here. Showing the arrival line is what the submit check reads as a
			// chosen time.
			tv_guess_arrive_time.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);

			// The cast requires the time row's parent to be a LinearLayout; any other parent fails
			// with ClassCastException.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) delivery_time_container_top
					.getLayoutParams();
			lp.bottomMargin = 0;
			delivery_time_container_top.setLayoutParams(lp);

			tv_delivery_time.setTextColor(Color.BLACK);
			tv_delivery_time_label.setText("预约上门取衣时间");
		}
	}

	/**
	 * Runs on the UI thread and applies the results posted by the request callbacks.
	 */
	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);

		switch (msg.what) {
		case MSG_ADDRESS_LOADED:

			deliveryAddressList = (ArrayList<DeliveryAddress>) msg.obj;

			// A null or empty list shows the empty-address container and hides the address
			// details.
			if (CollectionUtils.isEmpty(deliveryAddressList)) {
				delivery_address_empty_container.setVisibility(View.VISIBLE);
				delivery_address_container.setVisibility(View.GONE);
			} else {
				delivery_address_empty_container.setVisibility(View.GONE);
				delivery_address_container.setVisibility(View.VISIBLE);
				int index = -1;
				if (deliveryAddressList != null) {
					// Selects the first address that supports service "1". For example, with [A
					// without it, B with it, C with it], index becomes 1 and B is selected. If
					// none supports it, index stays -1 and the empty container is shown even
					// though the list has entries.
					for (int i = 0; i < deliveryAddressList.size(); i++) {

						// 判断地址是否支持以下服务：洗衣服务
						if (deliveryAddressList.get(i).isSupportService("1")) {
							index = i;
							break;
						}
					}
					if (index >= 0 && index < deliveryAddressList.size()
							&& deliveryAddressList.get(index) != null) {
						// selectedAddress is assigned before showConsigneeInfo because that method
						// reads the cell id from it.
						selectedAddress = deliveryAddressList.get(index);
						showConsigneeInfo(selectedAddress.getConsigneeName(),
								selectedAddress.getConsigneeCellName(),
								selectedAddress.getConsigneeAddr(),
								selectedAddress.getConsigneeTel(),
								selectedAddress.getConsigneeCellId());
					} else {
						// 没有支持洗衣服务的地址
						delivery_address_empty_container
								.setVisibility(View.VISIBLE);
						delivery_address_container.setVisibility(View.GONE);
					}
				}
			}
			break;

		case MSG_DELIVERY_TIME_LOADED: {
			applyDeliveryTimeData(msg);
			break;
		}

		case MSG_ORDER_SUCCESS:
			// Opens the success page only when the response carried order data, passing its order
			// code and time text with the constant 1.
			LaundryAddOrderfom dft = (LaundryAddOrderfom) msg.obj;

			if (dft != null) {
				PageNavigator.startLaundryOrderformSuccess(this, true,
						dft.orderCode, dft.timeTxt,
						1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onViewCreated, so each created view registers the
		// receiver once and releases it here.
		unregisterReceiver(addressChangeReceiver);
	}

	/* 保存地址 */
	private void saveDeliveryAddress(String name, String cellName,
			String addr, String tel, String cellId, String deliveryAddressId,
			String cityId, String areaId) {
		// Overwrites the fields of the current selectedAddress object in place, so a list entry
		// taken from deliveryAddressList changes too. The cell fields are set before
		// showConsigneeInfo reads them.
		delivery_address_empty_container.setVisibility(View.GONE);
		delivery_address_container.setVisibility(View.VISIBLE);

		selectedAddress.setConsigneeName(name);
		selectedAddress.setConsigneeCellName(cellName);
		selectedAddress.setConsigneeAddr(addr);
		selectedAddress.setConsigneeTel(tel);
		selectedAddress.setConsigneeCellId(cellId);
		selectedAddress.setCityId(cityId);
		selectedAddress.setAreaId(areaId);
		selectedAddress.id = deliveryAddressId;

		showConsigneeInfo(name, cellName, addr, tel, cellId);

		// A new address triggers a fresh delivery-time request, and its result replaces the time
		// dialog.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(
				MSG_REQUEST_DELIVERY_TIME);
	}

	/**
	 * Shows the name, address and phone, skipping a null name or phone. It then switches the
	 * current community when the selected address belongs to another cell. The cell is read from
	 * selectedAddress, not from the cellId argument, so callers must update selectedAddress first.
	 */
	private void showConsigneeInfo(String name, String cellName, String addr,
			String tel, String cellId) {

		// The cell name and address are joined with no separator; for example, "Block A" and "Room
		// 3" give "Block ARoom 3".
		String strAddress = cellName + addr;

		if (name != null) {
			tv_consignee.setText(name);
		}

		if (strAddress != null) {
			tv_address.setText(strAddress);
		}

		if (tel != null) {
			tv_mobile.setText(tel);
		}

		// 当默认地址的cellId与当前不同时修改当前地址
		if (!selectedAddress.getConsigneeCellId().equals(
				CellIdProvider.getCellId())) {
			CellIdProvider.selectCommunityById(
					getContext(),
					selectedAddress.cityId,
					selectedAddress.areaId,
					selectedAddress.getConsigneeCellId(),
					selectedAddress.getConsigneeCellName());
		}
	}


}
