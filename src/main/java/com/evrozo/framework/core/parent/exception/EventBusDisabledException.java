/*
 * Checked exception that only carries a message and adds no state.
 */
package com.evrozo.framework.core.parent.exception;

public class EventBusDisabledException extends Exception {

    public EventBusDisabledException(String msg) {
        super(msg);
    }
}
