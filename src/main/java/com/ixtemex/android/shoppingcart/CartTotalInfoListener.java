/*
 * Listener base with empty methods, so subclasses override only the cart events they need.
 */
package com.ixtemex.android.shoppingcart;

import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;

public class CartTotalInfoListener {

    public void onTotalCountChange(int totalCount) {

    }

    public void onTotalInfoChange(ShoppingcartTotalCountData data) {

    }
    
    public void onShoppingcartListUpdate(){
    	
    }
}
