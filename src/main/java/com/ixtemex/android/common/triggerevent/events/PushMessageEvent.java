/*
 * Serializable holder of a push payload; it has no constructor, so callers assign the field, which
 * starts null.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument of a push message click: the message payload.
 */
public class PushMessageEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String payload;
}
