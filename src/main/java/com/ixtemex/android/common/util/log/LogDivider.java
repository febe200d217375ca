/*
 * Holds one constant separator string for marking breaks between blocks of log output.
 */
package com.ixtemex.android.common.util.log;

/**
 * 日志分割标签。
 */
public class LogDivider {
    public final static String separator = ">>>>>>>------------------------------------------->>";
}
