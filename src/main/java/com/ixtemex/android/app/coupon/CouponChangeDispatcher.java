/*
 * Broadcasts coupon change events across the process to every registered CouponChangeListener.
 * Listeners are kept in a copy-on-write list, so a listener can add or remove listeners while a
 * notification loop runs without disturbing that loop.
 */
package com.ixtemex.android.app.coupon;

import java.util.concurrent.CopyOnWriteArrayList;

public class CouponChangeDispatcher {
	
	private static final String TAG = CouponChangeDispatcher.class.getName();
	
	private CopyOnWriteArrayList<CouponChangeListener> listeners = new CopyOnWriteArrayList<CouponChangeListener>();
	
	private static CouponChangeDispatcher instance;
	
	private CouponChangeDispatcher() {
		
	}
	
	/**
	 * 注册优惠券变更监听
	 */
	public  void addListener(CouponChangeListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * 取消优惠券变更监听
	 */
	public void removeListener(CouponChangeListener listener){
		if(listener!=null)
		listeners.remove(listener);
	}
	
	
	/**
	 * The single instance is created the first time this is called.
	 */
	public static CouponChangeDispatcher getInstance() {
		if(instance==null) {
			instance = new CouponChangeDispatcher();
		} 
		return instance;
	}

	public void notifyCouponsChanged() {
		for(CouponChangeListener listener:listeners) {
			listener.onCouponsChanged();
		}
	}
	
	public void notifyCouponCountChanged(int count) {
		for(CouponChangeListener listener:listeners) {
			listener.onCouponCountChanged(count);
		}
	}


}
