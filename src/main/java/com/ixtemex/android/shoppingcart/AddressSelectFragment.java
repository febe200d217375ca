/*
 * Shows the user's delivery addresses under an add-address form and a divider, and confirms the
 * order for the address the user picks. The list comes from the "key_address_list" argument. Only
 * when that is missing or empty does requestPageMainData post a work-thread message that queries
 * the addresses; their callback hands the result to the UI thread. Tapping a row saves its
 * community and calls submitOrder, whose callback posts success or failure to the UI thread.
 * Success replaces this fragment with the confirm page, and failure goes to OrderChangeFlow. A
 * receiver, registered in onViewCreated and unregistered in onDestroyView, reacts to the address
 * editor deleting or saving an address.
 */
package com.ixtemex.android.shoppingcart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.orderform.confirm.OrderformConfirmFragment;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.response.DeliveryAddressResponse;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.response.UserRegisterForFastOrderformResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.placeorder.OrderChangeFlow;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.DeliveryAddressUtil;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoModifyOrAddDeliveryAddressFragment;

import java.util.ArrayList;

public class AddressSelectFragment extends IxtemexFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		SuccessListener<UserRegisterForFastOrderformResponse> {
	protected static final String TAG = AddressSelectFragment.class.getName();

	@InjectView(android.R.id.list)
	ListView list;

	ShoppingcartDeliveryAddressListAdapter addressAdapter;
	/**
	 * Created in initViewPiece, and dereferenced in onViewCreated and onDestroyView, so it must
	 * exist before the view is created.
	 */
	ShoppingcartAddAddressViewPiece addAddressViewPiece;

	/**
	 * UI-thread message codes for the confirm result; they must differ from Integer.MAX_VALUE - 1,
	 * which carries the loaded address list.
	 */
	private final int MSG_CONFIRM_SUCCESS = 0;
	private final int MSG_CONFIRM_FAILURE = 1;
	/**
	 * Set by a row tap or by the add-address piece through setSelectedAddress, then passed along
	 * with the confirm result.
	 */
	private DeliveryAddress selectedAddress = null;
	/**
	 * Adapter index of the last row whose edit button was tapped; a delete broadcast removes the
	 * row at this index.
	 */
	private int selectedPosition = 0;
	/**
	 * Replaced by the argument list, which can be null if the key is absent, or by the network
	 * result; every reader checks for null.
	 */
	private ArrayList<DeliveryAddress> addressList = new ArrayList<DeliveryAddress>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.shoppingcart_select_addr_fragment,
				null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		enableSoftInputAdujustResize();
		setTitleBarText(getString(R.string.title_address_select));
		// The two headers must be counted when a tap position is turned into a data index, as
		// onItemClick does.
		list.addHeaderView(addAddressViewPiece.getContentView());
		list.addHeaderView(createHeaderDivider());
		list.setOnItemClickListener(this);

		// A missing key makes getSerializable return null, and requestPageMainData then falls
		// through to loading the list from the network.
		if (getArguments() != null) {
			addressList = (ArrayList<DeliveryAddress>) getArguments()
					.getSerializable("key_address_list");
		}
		addressAdapter = new ShoppingcartDeliveryAddressListAdapter(
				getContext());

		// The edit buttons inside the rows report to onClick here.
		addressAdapter.setEditClickListener(this);

		if (addressList != null && !addressList.isEmpty()) {
			IxtemexLogger.debug(TAG, "consingeelist.size>>>" + addressList.size());
			addressAdapter.setDatas(addressList);
		}

		list.setAdapter(addressAdapter);

		// Must stay paired with the unregisterReceiver call in onDestroyView.
		registerAddressReceiver();
		
		 ToastUtils.showLongToast(getString(R.string.address_select_fragment_address_change_tips,CellIdProvider.getCellName()));
		 
		 IxtemexLogger.debug(TAG, "当前小区>>>"+CellIdProvider.getCellName());
	}

	private void registerAddressReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_delivery_address_change");
		
		registerReceiver(addressChangeReceiver, filter);
	}

	BroadcastReceiver addressChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Only the address-change action is handled; the filter registers no other action.
			if (intent.getAction() == "action_delivery_address_change")

			{
				boolean delete = intent
						.getBooleanExtra(
								"key_deliveryaddress_delete",
								false);
				IxtemexLogger.debug(TAG, "delete>>>" + delete);
				// A delete drops the row that opened the editor; a saved edit closes this fragment
				// instead.
				if (delete) {
					addressAdapter.getDatas().remove(selectedPosition);

					addressAdapter.notifyDataSetChanged();

				} else {
					removeSelfAsync();

				}
			}

		}

	};

	@Override
	protected void initViewPiece() {
		super.initViewPiece();
		addAddressViewPiece = new ShoppingcartAddAddressViewPiece(this);
	}

	/**
	 * The header needs AbsListView.LayoutParams to be a list child, full width and with its height
	 * taken from the dimension resource.
	 */
	private View createHeaderDivider() {
		View divier = getLayoutInflater().inflate(
				R.layout.common_header_divider, null);
		int height = getDimensionPixelSizeByHelper(R.dimen.shoppingcart_common_list_header_divider_height);
		AbsListView.LayoutParams dividerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		divier.setLayoutParams(dividerParams);
		return divier;
	}

	@Override
	protected void initView() {
		super.initView();
		requestPageMainData();
	}

	@Override
	protected void requestPageMainData() {
		super.requestPageMainData();

		// Example: the arguments carry three addresses, so nothing is requested; with none, the
		// work-thread message Integer.MAX_VALUE triggers the query.
		if (addressList == null || addressList.isEmpty()) {// 如果参数中没有传递地址，那么从网络中加载
			IxtemexLogger.debug(TAG, "requestPageMainData>>>" + addressList);
			getWorkThreadHandler().sendEmptyMessageAfterRemove(
					Integer.MAX_VALUE);
		}
	}

	@Override
	public void initProtocol() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_edit_addr) {
			// The tag holds the row's data position, so it indexes the adapter directly with no
			// header offset, unlike onItemClick.
			int pos = (Integer) v.getTag(R.id.position);
			selectedPosition = pos;
			IxtemexLogger.debug(TAG, "pos>>>" + pos);
			DeliveryAddress address = (DeliveryAddress) addressAdapter
					.getItem(pos);
			if (address != null)
				openAddressEditor(address);
		}

	}

	private void openAddressEditor(DeliveryAddress address) {
		// This writes into the fragment's own arguments when it has any, so these edit flags stay
		// there for later uses of the same bundle.
		Bundle bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putBoolean(
				"userfor_modify_congnee_address",
				true);
		bundle.putBoolean(
				"userfor_modify_deliveryaddress",
				true);
		bundle.putSerializable(
				"key_deliveryaddress", address);
		bundle.putInt("key_deliveryaddress_num",
				addressAdapter.getCount());
		bundle.putBoolean(
				"from_select_addr_fragment_and_jump_2_ordercomfirm_fragment_if_need",
				true);
		startFragment(UserInfoModifyOrAddDeliveryAddressFragment.class, bundle);
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);

		// Runs on the work thread; addressListCallback receives the result.
		if (msg.what == Integer.MAX_VALUE) {
			DeliveryAddressUtil.queryDeliveryAddress(getContext(), addressListCallback);
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// obj is null when the response had no data; the adapter then keeps its previous rows.
		if (msg.what == Integer.MAX_VALUE - 1) {
			addressList = (ArrayList<DeliveryAddress>) msg.obj;
			if (addressList != null) {
				addressAdapter.setDatas(addressList);
				addressAdapter.notifyDataSetChanged();
			}
		} else if (msg.what == MSG_CONFIRM_SUCCESS) {
			IxtemexApplication.hideProgress();
			if (msg.obj != null) {
				OrderformConfirmResponse response = (OrderformConfirmResponse) msg.obj;
				if (response != null && response.data != null) {
					// The confirm data is written into this fragment's own arguments, which become
					// the confirm page's arguments; without a delivery address in the response,
					// the fragment stays open.
					Bundle bundle = getArguments();
					ShoppingcartHelper.putOrderformConfirmData(bundle,
							response, selectedAddress);
					if (response.data.hasDeliveryAddress()) {
						startFragmentBeforeRemoveSelf(OrderformConfirmFragment.class,
								bundle);
					}
				}
			}
		} else if (msg.what == MSG_CONFIRM_FAILURE) {
			IxtemexApplication.hideProgress();
			// obj is the unsuccessful response posted by orderConfirmCallback.
			OrderformConfirmResponse response = (OrderformConfirmResponse) msg.obj;
			OrderChangeFlow.handleConfirmFailure(getContext(),this, response,selectedAddress,false);
		}
	}

	@Override
	public void onSuccess(UserRegisterForFastOrderformResponse object) {

	}

	/**
	 * An unsuccessful or null response posts nothing, so the list stays as it was.
	 */
	SuccessListener<DeliveryAddressResponse> addressListCallback = new SuccessListener<DeliveryAddressResponse>() {

		@Override
		public void onSuccess(DeliveryAddressResponse response) {
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(
						Integer.MAX_VALUE - 1);
				if (response.data != null) {
					msg.obj = response.data.list;
				}
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (view
				.getId() == R.id.ll_shoppingcart_address_list_item) {
			// Positions count the form and divider headers: a tap at position 2 gives pos 0, the
			// first address. The view id check leaves taps on other views unhandled.
			int pos = position - list.getHeaderViewsCount();
			IxtemexLogger.debug(TAG, "onItemClick>>>" + pos);
			selectedAddress = (DeliveryAddress) addressAdapter.getItem(pos);
			// The chosen address's community is saved before the order is confirmed.
			DeliveryAddressUtil.saveSelectedCommunity(getContext(), selectedAddress);
			submitOrder();
		}

	}

	SuccessListener<OrderformConfirmResponse> orderConfirmCallback = new SuccessListener<OrderformConfirmResponse>() {

		@Override
		public void onSuccess(OrderformConfirmResponse response) {
			// A null response posts MSG_CONFIRM_SUCCESS without data, which only hides the
			// progress indicator.
			if (response != null) {
				// Success and failure both carry the response to the UI thread, where each path
				// hides the progress indicator.
				if (response.isSuccess()) {
					Message msg = getUIThreadHandler().obtainMessage(
							MSG_CONFIRM_SUCCESS);
					msg.obj = response;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				} else {
					Message msg = getUIThreadHandler().obtainMessage(
							MSG_CONFIRM_FAILURE);
					msg.obj = response;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				}
			} else {
				getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_CONFIRM_SUCCESS);
			}

		}
	};

	/**
	 * Called by the add-address piece with the newly saved address just before it calls
	 * submitOrder.
	 */
	public void setSelectedAddress(DeliveryAddress addr) {
		this.selectedAddress = addr;
	}

	/**
	 * The add-address piece passes this count to DeliveryAddressUtil.checkAddressCount before
	 * saving.
	 */
	public int getAddressCount() {
		return addressAdapter.getCount();
	}
	
	/**
	 * The request is built from the fragment arguments; selectedAddress is used only when the
	 * result is handled.
	 */
	public void submitOrder(){
		IxtemexLogger.debug(TAG, "提交订单小区>>>"+CellIdProvider.getCellName());
		OrderChangeFlow.confirmOrder(getArguments(), orderConfirmCallback, getContext());
	}

	@Override
	public boolean isAddToBackstack() {
		return false;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The header piece's community listener is removed together with the view.
		unregisterReceiver(addressChangeReceiver);
		addAddressViewPiece.onDestroy();
	}


}
