/*
 * Serializable holder of a page title and address, both kept exactly as passed, nulls included.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument naming a web page: its title and address.
 */
public class LinkEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String url;

    public LinkEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
