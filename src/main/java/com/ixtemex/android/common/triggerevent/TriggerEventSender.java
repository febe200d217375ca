/*
 * Builds trigger events and hands them to the broadcaster; page events are built as purchase
 * events and view events as plain events.
 */
package com.ixtemex.android.common.triggerevent;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public class TriggerEventSender {

    public static void sendPageEvent(Context context, String triggerName, Serializable eventArgument) {
        // A PurchaseTriggerEvent, so the app receiver passes it to purchase source tracking as
        // well.
        PurchaseTriggerEvent event = new PurchaseTriggerEvent();
        event.name = triggerName;
        event.argument = eventArgument;
        event.index = TriggerEvent.NO_INDEX;

        TriggerEventBroadcaster.send(context, event);
    }

    public static void sendViewEvent(Context context, View view, String triggerName, int index, Serializable eventArgument) {
        TriggerEvent event = new TriggerEvent();
        event.name = triggerName;
        // Pass NO_INDEX when the event is not one of a series.
        event.index = index;
        event.argument = eventArgument;

        TriggerEventBroadcaster.send(context, event);
    }
}
