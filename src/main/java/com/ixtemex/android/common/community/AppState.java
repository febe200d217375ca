/*
 * Holds one static flag, true from class load until setRunning changes it.
 */
package com.ixtemex.android.common.community;

/**
 * Process-wide flag telling whether the app is still running (cleared when the user exits).
 */
public class AppState {
    private static boolean running = true;

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
