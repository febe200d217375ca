/*
 * Serializable holder of an order tab click; the int index is stored as text, so 2 gives "2".
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument of an order-tab click: the tab index and where it was clicked ("1" my page, "2" order list).
 */
public class TabTypeEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String tab;
    public String type;

    public TabTypeEvent(int tab, String type) {
        this.tab = String.valueOf(tab);
        this.type = type;
    }
}
