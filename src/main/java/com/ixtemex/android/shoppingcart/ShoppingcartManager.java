/*
 * Singleton hub that forwards cart totals carried in a Bundle, and list-update events, to
 * registered CartTotalInfoListeners. getInstance creates the instance lazily.
 */
package com.ixtemex.android.shoppingcart;

import android.os.Bundle;

import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;

import java.util.concurrent.CopyOnWriteArrayList;

public class ShoppingcartManager {

    private static ShoppingcartManager instance;

    public static String TOTAL_INFO_KEY = "Key_Total_Info";

    /**
     * Copy-on-write, so a listener may add or remove listeners during a dispatch while the loop
     * walks a snapshot.
     */
    private CopyOnWriteArrayList<CartTotalInfoListener> listeners = new CopyOnWriteArrayList<CartTotalInfoListener>();

    private ShoppingcartManager() {
    }

    public void addListener(CartTotalInfoListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CartTotalInfoListener listener) {
        listeners.remove(listener);
    }

    public static ShoppingcartManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartManager();
        }
        return instance;
    }
    
    /**
     * A null bundle or a missing TOTAL_INFO_KEY sends nothing. The value is read per listener
     * inside the try, so a failure for one listener is printed and the rest are still called.
     */
    public void dispatchTotalInfo(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey(TOTAL_INFO_KEY)) {

                for (CartTotalInfoListener listener : listeners) {
                	try {
					      ShoppingcartTotalCountData totalInfo = (ShoppingcartTotalCountData) bundle.getSerializable(TOTAL_INFO_KEY);
		                    if (totalInfo != null) {
		                        listener.onTotalCountChange(totalInfo.allGoodsAmount);
		                        listener.onTotalInfoChange(totalInfo);
		                    }
					} catch (Exception e) {
						e.printStackTrace();
					}

                }
            }
        }
    }

    /**
     * Package-private; an exception thrown by a listener propagates and skips the listeners after
     * it.
     */
    void notifyListUpdate() {
    	for (CartTotalInfoListener listener : listeners) {
    		listener.onShoppingcartListUpdate();
		}
	}
}
