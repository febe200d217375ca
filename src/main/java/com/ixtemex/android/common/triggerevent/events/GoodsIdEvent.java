/*
 * Serializable holder of a single goods id, stored exactly as given, null included.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument carrying one goods id.
 */
public class GoodsIdEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;

    public GoodsIdEvent(String id) {
        this.id = id;
    }
}
