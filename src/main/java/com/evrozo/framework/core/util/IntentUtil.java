/*
 * Tests whether some activity on the device answers an intent, for use before starting it.
 */
package com.evrozo.framework.core.util;

import android.content.Context;
import android.content.Intent;

/**
 * Checks whether an intent can be handled on this device.
 */
public class IntentUtil {

    public static boolean canResolveIntent(Context context, Intent intent) {
        // resolveActivity gives null when no activity matches, and starting such an intent would
        // throw ActivityNotFoundException.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
