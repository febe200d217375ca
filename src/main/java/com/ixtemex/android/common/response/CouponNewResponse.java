/*
 * Extends SimpleResponse with a single int data field.
 */
package com.ixtemex.android.common.response;

public class CouponNewResponse extends SimpleResponse{

	private static final long serialVersionUID = 3801688569179390226L;

	public int data;//	coupon_id	优惠券ID
	
}
