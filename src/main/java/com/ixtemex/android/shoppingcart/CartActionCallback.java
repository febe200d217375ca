package com.ixtemex.android.shoppingcart;

/**
 * Show and hide notifications; neither call passes any data.
 */
public interface CartActionCallback {

    public void onShow();

    public void onHide();
}
