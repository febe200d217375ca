package com.ixtemex.android.app.comment;

/**
 * Base callback with an empty default; subclasses override only what they need.
 */
public class CouponCountListener {
    /**
     * 数量变化时回调
     * @param couponCount 新的数量
     */
    public void onCouponCountChanged(int couponCount){
    }
}
