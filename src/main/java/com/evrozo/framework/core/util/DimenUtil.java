/*
 * Converts between dp and pixels and reads the screen size and status-bar height from the
 * context's resources. Every method reads the current DisplayMetrics on each call, so no values
 * are cached.
 */
package com.evrozo.framework.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels and reads the screen size.
 */
public class DimenUtil {

    /** dp to pixels for this screen's density. */
    public static float dipToPx(Context context, float dip) {
        // For example, at density 2.0, 16 dp gives 32.0 px; the result is not rounded.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    /** Screen width divided into the given number of parts (1 gives the whole width). */
    public static float getScreenWidth(Context context, float parts) {
        // The int width is divided as a float, so 1080 over 3 parts gives 360.0, and 0 parts gives
        // Infinity instead of an exception.
        return context.getResources().getDisplayMetrics().widthPixels / parts;
    }

    /** Screen height divided into the given number of parts (1 gives the whole height). */
    public static float getScreenHeight(Context context, float parts) {
        return context.getResources().getDisplayMetrics().heightPixels / parts;
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Height of the system status bar, 0 when the system does not tell it. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the framework has no such dimen, which selects the 0
        // fallback below.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
