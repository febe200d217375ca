/*
 * Serializable holder of one id, stored as given with no checks or trimming.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument carrying one article id (sent as "aId").
 */
public class IdEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String aId;

    public IdEvent(String aId) {
        this.aId = aId;
    }
}
