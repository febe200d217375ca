package com.ixtemex.android.common.triggerevent;

import java.io.Serializable;

/**
 * Travels as a Serializable intent extra, so the argument must also be serializable.
 */
public class TriggerEvent implements Serializable {
    private static final long serialVersionUID = -8179035798763445741L;

    // Indicates no index.
    public static final int NO_INDEX = -1;

    /**
     * Extra key and action are shared by the sender and the receiver; changing one breaks
     * delivery.
     */
    public static final String EXTRA_TRIGGER_EVENT = "TriggerEvent";

    public static final String ACTION_TRIGGER_EVENT = "com.xqkd.android.Action_TriggerEvent";

    // The name of the event
    public String name;

    // If the event is belong to a series of events, this index is the order of the event. Else, NO_INDEX.
    public int index;

    // The argument of the event.
    public Serializable argument;
}
