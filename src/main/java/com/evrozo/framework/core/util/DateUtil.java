/*
 * Formats dates and second-based timestamps as text in the default locale.
 */
package com.evrozo.framework.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates and the server's timestamps (seconds since 1970).
 */
public class DateUtil {

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made per call, since the class is not safe to share across
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** seconds: a server timestamp in seconds. */
    public static String format(long seconds, String pattern) {
        // Seconds become milliseconds in long arithmetic, e.g. 90 becomes 90000.
        return format(new Date(seconds * 1000L), pattern);
    }
}
