/*
 * Subclasses are scheduled on the main looper just by being constructed; no separate start call
 * exists. run always executes on the main thread, whichever thread created the object.
 */
package com.ixtemex.android.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A task that posts itself to the main thread when created: at once, or after the given delay in
 * milliseconds.
 */
public abstract class DelayedRunnable implements Runnable {
    /**
     * One handler is shared by every instance.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DelayedRunnable() {
        this(0);
    }

    public DelayedRunnable(long delayMillis) {
        mainHandler.postDelayed(this, delayMillis);
    }
}
