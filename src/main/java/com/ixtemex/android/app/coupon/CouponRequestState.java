/*
 * Holds a mutable request counter shared across the process in a static field.
 */
package com.ixtemex.android.app.coupon;

public class CouponRequestState {
	public static int requestCount = 0;
}
