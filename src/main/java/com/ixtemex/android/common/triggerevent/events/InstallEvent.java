/*
 * Serializable holder of the install kind code; the constructor stores any int and does not check
 * that it is 1 or 2.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument of the install event: 1 new install, 2 install over an older version.
 */
public class InstallEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;

    public InstallEvent(int type) {
        this.type = type;
    }
}
