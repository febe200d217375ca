/*
 * Carries order amounts computed with a coupon applied: goods fee, delivery fee, balance use,
 * order and pay money, and coupon amounts, all as floats.
 */
package com.ixtemex.android.common.response;

public class CaculMoneyWithCouponResponse extends
		BaseResponse<CaculMoneyWithCouponResponse.CaculMoneyWithCouponResponseData> {
	
	private static final long serialVersionUID = -5011057214183130147L;
	
	public class CaculMoneyWithCouponResponseData{
		public float goodsFee;
		public float deliveryFee;
		public float accountBalance;
		public float orderMoney;
		public float payMoney;
		public float orderUseAccountBalance;
		public float orderCouponMoney;
		public float couponMoney;
	}

}
