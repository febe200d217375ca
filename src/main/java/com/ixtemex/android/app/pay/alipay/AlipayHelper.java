/*
 * Bridges the Alipay SDK's blocking payV2 call to an asynchronous callback. A new thread runs the
 * payment, then posts the outcome to the main looper as PayResultListener's success or failure
 * code.
 */
package com.ixtemex.android.app.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.ixtemex.android.app.pay.PayResultListener;

import java.util.Map;

/**
 * Runs an Alipay payment off the main thread and reports the result to the listener on the main
 * thread: status "9000" is paid, anything else is a failure.
 */
public class AlipayHelper {
    private static final String STATUS_PAID = "9000";

    public static void pay(final Activity activity, final String orderInfo, final PayResultListener listener) {
        // The handler is bound to the main looper rather than the calling thread, so pay may be
        // called from any thread and the listener still runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // The SDK call blocks until the payment screen closes.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A null result map, or any status other than STATUS_PAID, counts as not paid.
                final boolean paid = result != null && STATUS_PAID.equals(result.get("resultStatus"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener may be null; the payment still runs and its result is
                        // simply dropped.
                        if (listener != null) {
                            listener.onPayResult(paid ? PayResultListener.STATUS_SUCCESS : PayResultListener.STATUS_FAIL);
                        }
                    }
                });
            }
        }.start();
    }
}
