/*
 * Reply whose data holds a list of Orderform entries with an int total, in the same shape as the
 * other paged list replies.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Orderform;

import java.util.ArrayList;

/**
 * 查询个人订单列表回应类
 */
public class OrderformListResponse extends BaseResponse<OrderformListResponse.OrderfromResponseData> {

	private static final long serialVersionUID = 2089173426972015925L;
	
	public class OrderfromResponseData{
		public int total;
		public ArrayList<Orderform> list;
	}

}
