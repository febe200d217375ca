/*
 * Provides the add-address form shown as a header of AddressSelectFragment, with fields for the
 * community, consignee, address, mobile number and a default flag. Saving first checks the
 * network, the address count and the input, then shows progress and posts a work-thread message.
 * That message builds the request parameters and a local DeliveryAddress and sends the add
 * request. On success, the callback sets the returned id on that address, selects its community
 * and posts to the UI thread. The UI thread refreshes user info, gives the address to the host
 * fragment and submits the order.
 */
package com.ixtemex.android.shoppingcart;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.area.District;
import com.ixtemex.android.common.response.OrderformAddDeliveryAddressResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.UserInfoManager;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.DeliveryAddressUtil;
import com.ixtemex.android.userinfo.request.AddDeliveryAddressRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingcartAddAddressViewPiece extends FragmentPresenter<IxtemexFragment>
		implements View.OnClickListener {
	private static final String TAG = ShoppingcartAddAddressViewPiece.class
			.getName();

	@InjectView(R.id.btn_save_and_use)
	Button btn_save_and_use;
	@InjectView(R.id.cb_set_to_default)
	CheckBox cb_set_to_default;
	@InjectView(R.id.cb_set_to_default_container)
	View cb_set_to_default_container;

	@InjectView(R.id.et_input_consignee)
	EditText et_input_consignee;
	@InjectView(R.id.et_input_address)
	EditText et_input_address;
	@InjectView(R.id.et_input_mobile)
	EditText et_input_mobile;
	
	@InjectView(R.id.tv_xiaoqu)
	TextView tv_xiaoqu;
	@InjectView(R.id.rl_xiaoqu_container)
	View rl_xiaoqu_container;
	AddDeliveryAddressRequest accountRequest;

	/**
	 * Posted on the UI handler after a successful save; the save itself runs on work-thread
	 * message Integer.MAX_VALUE.
	 */
	private final static int SAVE_ADDRESS_SUCCESS = Integer.MAX_VALUE - 1;
	/**
	 * The constructor casts the host fragment, so this piece can only be built for an
	 * AddressSelectFragment.
	 */
	AddressSelectFragment selectFragment;
	/**
	 * Built on the work thread from the form fields; it gets its id only in saveAddressCallback.
	 */
	private DeliveryAddress editingAddress;
	/**
	 * Nothing in this class changes it, so fillDefaultValues leaves the checkbox as the layout
	 * sets it.
	 */
	private boolean isDefaultAddress = true;
	
	CommunityRecordList communityListener = new CommunityRecordList(){

		@Override
		public void onResult(Community result) {
			Community commName = (Community) result;
			super.onResult(result);
			// Shows the community the user picked after opening the picker from the community row.
			tv_xiaoqu.setText(commName.cellName);

		}
		
	};

	public ShoppingcartAddAddressViewPiece(IxtemexFragment fragment) {
		super(fragment);
		selectFragment = (AddressSelectFragment) fragment;
	}

	@Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);
		fillDefaultValues();
		et_input_mobile.setOnClickListener(this);
		btn_save_and_use.setOnClickListener(this);
		cb_set_to_default_container.setOnClickListener(this);
		rl_xiaoqu_container.setOnClickListener(this);
		
		// Registered on inflate and removed in onDestroy, which the host calls with its view.
		CommunityManager.getInstance().addListener(communityListener);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CommunityManager.getInstance().removeListener(communityListener);
	}
	

	@Override
	protected int getLayoutResId() {
		return R.layout.shoppingcart_select_addr_header_piece;
	}

	void fillDefaultValues() {
		String phone = UserSession.getPhone();
		
		String cellName = CellIdProvider.getCellName();
		// When no community is set, the first community of the first district in the current city
		// area is shown instead, if one exists.
		if(!TextUtils.isEmpty(cellName))
			tv_xiaoqu.setText(cellName);
		else{
			ArrayList<District> districtList = CellIdProvider.getDistrictList(CellIdProvider.getCityAreaId());
			if(districtList != null && !districtList.isEmpty()){
				ArrayList<Community> commList =  CellIdProvider.getCommunitiesByDistrict(districtList.get(0).areaName);
				if(commList != null && !commList.isEmpty())
				{
					 cellName = commList.get(0).cellName;
					 if(cellName != null)
						 tv_xiaoqu.setText(cellName);
				}
			}
		}
		// The mobile field is pre-filled from the session when a phone number is stored.
		if (phone != null)
			et_input_mobile.setText(phone);
		if(!isDefaultAddress){
			cb_set_to_default.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_xiaoqu_container:
			//选择小区
			Bundle bundle = new Bundle();
			// The picker is opened from the host fragment; its choice comes back through
			// communityListener.
			PageNavigator.startCommunitySelect(selectFragment, bundle, null);
			break;

		case R.id.cb_set_to_default_container:
			cb_set_to_default.toggle();
			break;
		case R.id.btn_save_and_use:
			// The checks run in this order: offline, address count limit, input. Each failure
			// returns without sending a request.
			if (ToastUtils.showNoNetworkIfOffline())
				return; // 当前无网络

			if(!DeliveryAddressUtil.checkAddressCount(selectFragment.getAddressCount()))
				return;
			if (validateInput()) {
				IxtemexApplication.showProgress(getContext(), "正在提交数据...");
				getWorkThreadHandler().sendEmptyMessageAfterRemove(
						Integer.MAX_VALUE);
			}
			break;

		}
	}

	/**
	 * Because of &&, the checks stop at the first failure, in this order: name, address, phone.
	 */
	private boolean validateInput() {//判断收件人、收货地址、手机号是否为空
		return UserSession.checkNameValid(selectFragment.getActivity(),
				et_input_consignee.getEditableText().toString(), selectFragment.getString(R.string.receiver))//收件人
				&& !UserSession.checkAddressEmpty(selectFragment.getActivity(),
						et_input_address.getText().toString())
				&& UserSession.checkPhoneValid(selectFragment.getActivity(),
						et_input_mobile.getEditableText().toString());

	}

	@Override
	public void initProtocol() {
		// handleWorkThreadMessage uses this request, so initProtocol must run before a save.
		accountRequest = new AddDeliveryAddressRequest();
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		// User id and token are added for every message, but only Integer.MAX_VALUE sends a
		// request.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userId", UserSession.getUserId());
		requestParams.put("token", UserSession
				.getUserToken());
		int isDefault = 0;
		if (msg.what == Integer.MAX_VALUE) {
			requestParams.put("tel", et_input_mobile
					.getEditableText().toString());
			// The cell id comes from the currently selected community, not from the shown text.
			requestParams.put("cellId", CellIdProvider.getCellId());
			requestParams.put("name",
					 et_input_consignee.getEditableText()
							.toString());
			requestParams.put("addr", ""
					+ et_input_address.getEditableText().toString());
			// isDefault is sent as "1" when the box is checked and "0" otherwise.
			if (cb_set_to_default.isChecked()) {
				isDefault = 1;
			}
			requestParams.put("isDefault", ""
					+ isDefault);
			
			editingAddress = DeliveryAddressUtil.buildDeliveryAddress(et_input_mobile
					.getEditableText().toString(),
					et_input_consignee.getEditableText().toString(), et_input_address
							.getEditableText().toString(), isDefault);
			accountRequest.execute(getContext(), requestParams,
					saveAddressCallback, null);
		}

	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// The progress indicator stays visible here; the host hides it when the confirm result
		// arrives.
		if (msg.what == SAVE_ADDRESS_SUCCESS) {// 保存地址成功
			UserInfoManager.getInstance().notifyRefresh();
			selectFragment.setSelectedAddress(editingAddress);
			
			selectFragment.submitOrder();
		}
	}

	private SuccessListener<OrderformAddDeliveryAddressResponse> saveAddressCallback = new SuccessListener<OrderformAddDeliveryAddressResponse>() {

		@Override
		public void onSuccess(OrderformAddDeliveryAddressResponse response) {
			// On failure only the progress is hidden, so the form keeps its input.
			if (response != null && response.isSuccess()) {
				if(editingAddress != null){
					// The response data is the id of the new address.
					editingAddress.id = response.data;
					CellIdProvider.selectCommunityById(getContext(),editingAddress.getCityId(),
							 editingAddress.getAreaId(), editingAddress.getConsigneeCellId(), 			
							editingAddress.getConsigneeCellName());
					
				}
				Message msg = getUIThreadHandler().obtainMessage(
						SAVE_ADDRESS_SUCCESS);// 保存地址成功
				getUIThreadHandler().sendMessageAfterRemove(msg);
			} else {
				IxtemexApplication.hideProgress();
			}
		}
	};

}
