/*
 * Typed response whose data payload is the nested MoneyWithCouponResponseData, which carries a
 * single float field named amount.
 */
package com.ixtemex.android.communityservice.laundry.response;

import com.ixtemex.android.common.response.BaseResponse;

public class LaundryMoneyWithCouponResponse extends
		BaseResponse<LaundryMoneyWithCouponResponse.MoneyWithCouponResponseData> {
		
	private static final long serialVersionUID = -4933454592928169251L;

	public class MoneyWithCouponResponseData {
        public float amount ;
	}
}
