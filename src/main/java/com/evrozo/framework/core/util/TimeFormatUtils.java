/*
 * Formats a count of seconds as a countdown text in days and hh:mm:ss.
 */
package com.evrozo.framework.core.util;

import java.util.Locale;

/**
 * Formats a remaining time for countdowns.
 */
public class TimeFormatUtils {

    /** e.g. 3725 gives "01:02:05", 90061 gives "1天01:01:01". */
    public static String formatSeconds(double seconds) {
        // The cast drops any fraction, so 59.9 seconds counts as 59.
        long total = (long) seconds;
        long days = total / 86400;
        // For 3725: 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes, 3725 % 60 = 5 seconds;
        // Locale.US keeps the digits ASCII.
        String hms = String.format(Locale.US, "%02d:%02d:%02d", total % 86400 / 3600, total % 3600 / 60, total % 60);
        return days > 0 ? days + "天" + hms : hms;
    }
}
