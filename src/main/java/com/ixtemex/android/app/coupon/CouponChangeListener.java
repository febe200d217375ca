/*
 * Receives coupon events; both callbacks do nothing unless they are overridden.
 */
package com.ixtemex.android.app.coupon;

public class CouponChangeListener {

	public void onCouponsChanged() {

	}
	
	public void onCouponCountChanged(int count) {
		
	}

}
