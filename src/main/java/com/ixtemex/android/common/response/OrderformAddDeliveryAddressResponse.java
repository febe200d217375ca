/*
 * Reply whose data is a plain String rather than an object.
 */
package com.ixtemex.android.common.response;

/**
 * 添加收货地址回应类
 */
public class OrderformAddDeliveryAddressResponse extends BaseResponse<String> {

	private static final long serialVersionUID = 1L;

}
