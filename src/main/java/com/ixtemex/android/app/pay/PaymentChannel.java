/*
 * Online payment channels, each with the payment id sent to the server, display text and a list
 * icon.
 */
package com.ixtemex.android.app.pay;

import com.ixtemex.android.R;

public enum PaymentChannel {
    Weixinpay_Mobile("21", "微信支付", R.drawable.ic_weixinpay_mobile),
    Alipay_Mobile("1", "支付宝支付", R.drawable.ic_alipay_mobile);

    public String paymentId;
    public String paymentText;
    public int iconResId;

    PaymentChannel(String paymentId, String paymentText, int paymentIcon) {
        this.paymentId = paymentId;
        this.paymentText = paymentText;
        this.iconResId = paymentIcon;
    }

    /**
     * Compares by paymentId rather than by enum identity.
     */
    public final boolean matches(PaymentChannel other) {
        return paymentId.equals(other.paymentId);
    }
}
