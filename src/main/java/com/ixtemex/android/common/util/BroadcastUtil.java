/*
 * Sends app-wide broadcasts whose action strings and extra keys must match the receivers exactly.
 * Every sender passes through broadcast, which does nothing when the context is null.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.content.Intent;

import com.ixtemex.android.common.entity.Coupon;

public class BroadcastUtil {

    public static void sendOrderEvaluateSuccess(Context context, int paysystem_account_status) {
        Intent intent = new Intent("Action_Orderform_Evaluate_Success");
        intent.putExtra("key_paysystem_account_status", paysystem_account_status);
        broadcast(context, intent);
    }

    public static void sendCouponSelected(Context context, Coupon coupon) {
        Intent intent = new Intent("action_coupon_selected");
        // With a null coupon the intent has no key_coupon extra, so receivers must handle the
        // extra being absent.
        if(coupon!=null){
            intent.putExtra("key_coupon", coupon);
        }
        broadcast(context, intent);
    }

    public static void sendCouponAddSuccess(Context context) {
        Intent intent = new Intent("action_coupon_add_success");
        broadcast(context, intent);
    }

    private static void broadcast(Context context, Intent intent) {
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }
}
