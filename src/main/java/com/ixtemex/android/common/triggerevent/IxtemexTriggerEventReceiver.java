/*
 * App receiver that forwards each named trigger event to general event tracking, and sends
 * purchase events to purchase source tracking as well.
 */
package com.ixtemex.android.common.triggerevent;

import android.content.Context;
import android.text.TextUtils;

import com.ixtemex.android.statistics.bi.record.TriggerEventTracker;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;

public class IxtemexTriggerEventReceiver extends AbstractTriggerEventReceiver {

    public IxtemexTriggerEventReceiver(Context context) {
        super(context);
    }

    @Override
    protected void onTriggerEvent(TriggerEvent event) {

        if (event == null) {
            return;
        }

        String eventName = event.name;

        // Events with a null or empty name are dropped before any tracker runs.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // Each tracker has its own try, so an exception in one does not skip the other or escape
        // the receiver.
        try {
            // 普通统计
            TriggerEventTracker.track(event);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // 购买来源统计
            if (event instanceof PurchaseTriggerEvent) {
                PurchaseSourceTracker.onTriggerEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
