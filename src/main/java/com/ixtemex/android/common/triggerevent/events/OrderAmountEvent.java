/*
 * Serializable holder of the cart checkout totals, which are turned to text when the object is
 * built.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument of going to pay from the cart: total money and the number of goods.
 */
public class OrderAmountEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String money;
    public String num;

    public OrderAmountEvent(float money, int num) {
        // Float to text follows Java's form, so 12.5f becomes "12.5" and 10f becomes "10.0".
        this.money = String.valueOf(money);
        this.num = String.valueOf(num);
    }
}
