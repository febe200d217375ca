/*
 * Compares the device's API level against fixed platform versions.
 */
package com.evrozo.framework.core.util;

import android.os.Build;

/**
 * Checks of the system's API level.
 */
public class VersionUtil {

    public static boolean hasHoneycomb() {
        // This is true on API level 11 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
