/*
 * Checked, so every caller of an injecting method must catch or declare it.
 */
package com.evrozo.framework.core.parent.exception;

/**
 * Checked exception for a view injection that got targets it cannot inject.
 */
public class InjectionException extends Exception {

    public InjectionException(String msg) {
        super(msg);
    }
}
