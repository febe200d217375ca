/*
 * Reply whose data is a list of Coupon entries with an int total alongside it.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Coupon;

import java.util.ArrayList;

/*
 * 优惠券列表
 */
public class CouponResponse extends BaseResponse<CouponResponse.CouponData> {

	private static final long serialVersionUID = -9135533199610923544L;

	public class CouponData {
		public int total;
		public ArrayList<Coupon> list;
	}
	
}
