/*
 * Serializable holder that pairs the opening mode code with the goods id; the constructor sets
 * both public fields once.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument of a goods graphic-detail view: how it was opened and the goods id.
 */
public class DetailImgTriggerParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String id;

    public DetailImgTriggerParam(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
