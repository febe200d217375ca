/*
 * Checked exception carrying just a message, with no extra fields.
 */
package com.evrozo.framework.core.parent.exception;

public class ParentFailureException extends Exception {

    public ParentFailureException(String msg) {
        super(msg);
    }
}
