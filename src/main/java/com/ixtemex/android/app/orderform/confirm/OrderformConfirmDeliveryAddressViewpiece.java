/*
 * Header panel on the order confirm screen that shows the chosen delivery address (consignee,
 * community plus address, phone) and keeps a private DeliveryAddress copy of it.
 * setDeliveryAddress copies fields into that copy, redraws the three text views and saves the
 * selection through DeliveryAddressUtil. The getters, validateDeliveryAddress and
 * saveAddressToBundle all read from that same copy. Tapping the address container opens the
 * delivery address list fragment in selection mode. The view fields carry InjectView annotations
 * and are filled by injection, so they hold views only once the panel's view exists.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.DeliveryAddressUtil;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoDeliveryAddressListFragment;

/**
 * 订单确认页送货地址面板
 * */
public class OrderformConfirmDeliveryAddressViewpiece extends
	FragmentPresenter<IxtemexFragment> implements View.OnClickListener {

	@InjectView(R.id.tv_consignee)
	TextView tv_consignee;

	@InjectView(R.id.tv_address)
	TextView tv_address;

	@InjectView(R.id.tv_mobile)
	TextView tv_mobile;

	@InjectView(R.id.delivery_address_container)
	View delivery_address_container;
	@InjectView(R.id.tv_orderform_goods_list_label_container)
	View tv_orderform_goods_list_label_container;

	public interface AddressCallback {
		void onAddressSelected(String addressId);
	}

	/**
	 * Created once and never reassigned, because setDeliveryAddress copies into this instance
	 * instead of replacing it; this keeps it non-null for the panel's lifetime.
	 */
	private DeliveryAddress deliveryAddress = new DeliveryAddress();

	public OrderformConfirmDeliveryAddressViewpiece(IxtemexFragment parent,
			boolean normalOrFast) {
		super(parent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.orderform_confirm_delivery_address_list_header;
	}

	@Override
	protected void onViewCreated(View v) {
		super.onViewCreated(v);
		delivery_address_container.setOnClickListener(this);
		tv_orderform_goods_list_label_container.setVisibility(View.GONE);
	}

	public void initData() {

	}

	@Override
	public void initProtocol() {

	}



	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
	}

	/**
	 * Shows a long toast and returns false when no usable address is held, so callers can stop
	 * before committing the order.
	 */
	public boolean validateDeliveryAddress() {
		if (deliveryAddress == null || deliveryAddress.isDeliveryAddressEmpty()) {
			ToastUtils.showLongToastRes(R.string.orderform_commit_deveryaddress_empty_tips);
			return  false;
		}
		return true;

	}

	public DeliveryAddress getDeliveryAddress(){
		return deliveryAddress;
	}

	public String getConsigneeCellId(){

		// Falls back to an empty string instead of returning null.
		return deliveryAddress != null ? deliveryAddress.getConsigneeCellId() : "";

	}
	/**
	 * Copies the incoming address field by field through the consignee setters, then refreshes the
	 * views and saves the selection. A null argument leaves both the copy and the views unchanged.
	 */
	public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
		if (deliveryAddress != null) {
			this.deliveryAddress.setConsigneeName(deliveryAddress.name);
			this.deliveryAddress.setConsigneeCellName(deliveryAddress.cellName);
			this.deliveryAddress.setConsigneeAddr(deliveryAddress.addr);
			this.deliveryAddress.setConsigneeTel(deliveryAddress.tel);
			this.deliveryAddress.setConsigneeCellId(deliveryAddress.cellId);
			this.deliveryAddress.id = deliveryAddress.id;
			this.deliveryAddress.setCityId(deliveryAddress.cityId);
			this.deliveryAddress.setAreaId(deliveryAddress.areaId);
			updateAddressViews(deliveryAddress.name, deliveryAddress.cellName,
					deliveryAddress.addr, deliveryAddress.tel,
					deliveryAddress.cellId);
		}

	}

	private void updateAddressViews(String consigneeName,
			String consigneeCommunity, String consigneeAddress,
			String consigneeTelephone, String consigneeCellId) {


		// Community name is followed directly by the address. For example, "Sunny Garden" and
		// "Bldg 2" give "Sunny GardenBldg 2".
		String adrr = consigneeCommunity + consigneeAddress;



		if(consigneeName!=null){
			tv_consignee.setText(consigneeName);
		}
		if(adrr!=null){
			tv_address.setText(adrr);
		}
		if(consigneeTelephone!=null){
			tv_mobile.setText(consigneeTelephone);
		}
		// Saves the stored copy, not the caller's argument, so the copy must already be filled;
		// setDeliveryAddress does that before calling here.
		DeliveryAddressUtil.saveSelectedCommunity(getContext(),deliveryAddress);
	}

	/**
	 * Writes the consignee, phone_number and address keys; address joins the cell name and street
	 * address the same way the address view does. A null bundle is ignored.
	 */
	public void saveAddressToBundle(Bundle b) {
		if (b != null) {
			b.putString("consignee", deliveryAddress.getConsigneeName());
			   b.putString("phone_number", deliveryAddress.getConsigneeTel());
			   b.putString("address",deliveryAddress.getConsigneeCellName()+ deliveryAddress.getConsigneeAddr());
		}
	}
	
	/**
	 * Passes the current address id under key_deliveryaddress_id and sets two boolean flags before
	 * starting UserInfoDeliveryAddressListFragment.
	 */
	public void openDeliveryAddressList() {
		Bundle bundle = new Bundle();
		if (deliveryAddress != null) {
			bundle.putString("key_deliveryaddress_id", deliveryAddress.id);
		}
		bundle.putBoolean("userfor_select_deliveryaddress", true);
		bundle.putBoolean("key_from_goods_ordercomfirm_fragment", true);
		startFragment(UserInfoDeliveryAddressListFragment.class, bundle);
	}

	@Override
	public void onClick(android.view.View v) {
		// Only the address container has this listener, registered in onViewCreated.
		switch (v.getId()) {
		case R.id.delivery_address_container:
			openDeliveryAddressList();
			break;
		}
	};

}
