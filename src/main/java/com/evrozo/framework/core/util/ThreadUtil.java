/*
 * Tells callers whether they run on the main (UI) thread.
 */
package com.evrozo.framework.core.util;

import android.os.Looper;

/**
 * Tells whether the caller runs on the UI (main) thread.
 */
public class ThreadUtil {

    public static boolean isUiThread() {
        // A thread without a looper gets null from myLooper, so it gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
