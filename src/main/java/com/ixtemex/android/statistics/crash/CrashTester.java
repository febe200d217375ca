/*
 * Throws a NullPointerException on purpose by calling hashCode on null.
 */
package com.ixtemex.android.statistics.crash;

/**
 * 统计 - Crash - 触发空指针异常
 *
 */
public class CrashTester {
    public static void throwTestCrash() {
        String s = null;
        s.hashCode();
    }
}
