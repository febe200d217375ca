/*
 * Reply whose data is a list of DeliveryAddress entries with an int total; BaseResponse supplies
 * status, error and errCode.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.DeliveryAddress;

import java.util.ArrayList;

/**
 * 
 * [描述]: 获取用户收货地址回应类
 */
public class DeliveryAddressResponse extends
		BaseResponse<DeliveryAddressResponse.DeliveryAddressResponseData> {

	private static final long serialVersionUID = 2578443825103145379L;

	public class DeliveryAddressResponseData {
		public int total;
		public ArrayList<DeliveryAddress> list;
	}

}
