/*
 * Base receiver that registers itself for trigger-event broadcasts when it is constructed, unpacks
 * the event from each matching intent and passes it to the subclass hook. Call unregister once
 * when done; the registration uses the stored context.
 */
package com.ixtemex.android.common.triggerevent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class AbstractTriggerEventReceiver extends BroadcastReceiver {

    Context context;

    public AbstractTriggerEventReceiver(Context context) {
        super();

        this.context = context;

        IntentFilter triggerEventFilter = new IntentFilter();
        triggerEventFilter.addAction(TriggerEvent.ACTION_TRIGGER_EVENT);
        // From Android 13 the receiver is registered as not exported, so other apps cannot deliver
        // to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, triggerEventFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, triggerEventFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            String action = intent.getAction();

            if (TriggerEvent.ACTION_TRIGGER_EVENT.equals(action)) {
                // Gives null when the extra is missing, and the subclass hook still receives that
                // null.
                TriggerEvent event = (TriggerEvent) intent.getSerializableExtra(TriggerEvent.EXTRA_TRIGGER_EVENT);

                onTriggerEvent(event);
            }
        }

    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    protected abstract void onTriggerEvent(TriggerEvent event);
}
