/*
 * Reply to the pre-order confirmation whose data is a PlaceOrderResponseData; isStockChanged is
 * true only for errCode 20001, 20002 or 20003, so the 20011 timeout code gives false.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.PlaceOrderResponseData;

/**
 * 下单前确认回应类
 */
public class OrderformConfirmResponse extends BaseResponse<PlaceOrderResponseData> {

	private static final long serialVersionUID = 1L;
	
	public static int TimeOut = 20011;
	//是否是部分商品发生变化接口, 并重新调用确认接口
	public static int reSetConfirmToken = 20021;
	
	/**
	 * 是否是商品被抢完接口
	 */
	public boolean isStockChanged() {
		//20001是有商品库存不足
		return errCode == 20001 || errCode == 20002 || errCode == 20003;
	}

}
