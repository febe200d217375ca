/*
 * Serializable holder of one tab type code, stored as given.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument of a tab click: the tab's type code.
 */
public class TabEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;

    public TabEvent(String type) {
        this.type = type;
    }
}
