package com.ixtemex.android.shoppingcart;

/**
 * Outcome of an add to the cart (ShoppingcartHelper calls onSuccess / onFailure), plus show and hide
 * notifications that no caller sends; neither call passes any data.
 */
public interface CartActionCallback {

    public default void onShow() {}

    public default void onHide() {}

    /** The goods went into the cart. */
    public void onSuccess();

    /** The add did not happen (offline, no goods, out of stock or refused by the server). */
    public void onFailure();
}
