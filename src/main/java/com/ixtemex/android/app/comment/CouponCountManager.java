/*
 * Keeps one shared list of CouponCountListener objects and passes each new count to every one of
 * them through notifyCouponCount. The single instance is created on the first getInstance call.
 */
package com.ixtemex.android.app.comment;

import java.util.concurrent.CopyOnWriteArrayList;

public class CouponCountManager {
    /**
     * Iteration runs over a snapshot, so a listener may add or remove listeners during
     * notifyCouponCount without breaking the loop.
     */
    private CopyOnWriteArrayList<CouponCountListener> listeners;
    private CouponCountManager(){
        super();
        listeners = new CopyOnWriteArrayList<>();
    }
    /**
     * There is no null or duplicate check here, so a listener added twice is called twice for each
     * count.
     */
    public void addListener(CouponCountListener listener){
        listeners.add(listener);
    }
    public void removeListener(CouponCountListener listener){
        if(listener !=null){
            listeners.remove(listener);
        }
    }

    private static CouponCountManager instance;
    public static CouponCountManager getInstance(){
        if(instance==null){
            instance = new CouponCountManager();
        }
        return instance;
    }

    public void notifyCouponCount(int count){
        for (CouponCountListener couponCountListener : listeners) {
            couponCountListener.onCouponCountChanged(count);
        }
    }
}
