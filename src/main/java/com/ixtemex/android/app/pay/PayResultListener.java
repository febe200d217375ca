/*
 * Callback for a payment outcome, where status is STATUS_SUCCESS (0) or STATUS_FAIL (1).
 */
package com.ixtemex.android.app.pay;

public interface PayResultListener {
    int STATUS_SUCCESS = 0;
    int STATUS_FAIL = 1;

    void onPayResult(int type);
}
