/*
 * Pairs online and cash payment with the integer codes 1 and 0.
 */
package com.ixtemex.android.app.pay;

public enum PaymentMethod {
    Online(1), Cash(0);

    public int code;

    PaymentMethod(int code) {
        this.code = code;
    }
}
