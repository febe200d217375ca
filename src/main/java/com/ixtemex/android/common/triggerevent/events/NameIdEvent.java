/*
 * Serializable holder of a display name with its id; both strings are stored as passed, without
 * checks or trimming.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument carrying a name and an id, e.g. a discover category.
 */
public class NameIdEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String id;

    public NameIdEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
