/*
 * Holds small text helpers for handling null strings.
 */
package com.evrozo.framework.core.util;

/**
 * Small text helpers.
 */
public class StringUtil {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
