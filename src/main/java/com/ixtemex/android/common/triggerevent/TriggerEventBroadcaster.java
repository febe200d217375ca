/*
 * Packs a trigger event into an app-internal intent and broadcasts it.
 */
package com.ixtemex.android.common.triggerevent;

import android.content.Context;
import android.content.Intent;

class TriggerEventBroadcaster {
    public static void send(Context context, TriggerEvent event) {
        Intent intent = new Intent();
        intent.setAction(TriggerEvent.ACTION_TRIGGER_EVENT);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(TriggerEvent.EXTRA_TRIGGER_EVENT, event);

        try {
            // Failures to send are printed and are not rethrown to the caller.
            context.sendOrderedBroadcast(intent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
