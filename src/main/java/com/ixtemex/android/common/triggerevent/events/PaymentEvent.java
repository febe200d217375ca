/*
 * Serializable holder of a payment channel id and an amount, both kept as text.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument of an online payment: the payment channel id and the amount.
 */
public class PaymentEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public String money;

    public PaymentEvent(String type, float money) {
        this.type = type;
        // Float text keeps Java's form, so 99f gives "99.0" rather than "99".
        this.money = String.valueOf(money);
    }
}
