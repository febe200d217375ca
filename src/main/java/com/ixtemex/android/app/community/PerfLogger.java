/*
 * Debug-only timing logger with two kinds of static state. One running clock serves startTiming
 * and logElapsed, and named start times in timeMap serve markStart and logStep. Nothing is
 * measured or logged unless the application is debuggable.
 */
package com.ixtemex.android.app.community;

import com.evrozo.framework.core.Application;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.common.util.log.IxtemexLogger;

import java.util.HashMap;

public class PerfLogger {
    private static String tag = PerfLogger.class.getName();
    /**
     * Zero until startTiming runs, so an earlier logElapsed logs the milliseconds since the epoch.
     */
    private static long startTime = 0;
    private static HashMap<String, Long> timeMap = new HashMap<String, Long>(2);

    static boolean isEnabled() {
        return
                NetworkUtil
                        .isDebuggable(Application.getInstance());
    }

    public static void startTiming() {
        if (isEnabled()) {
            startTime = System.currentTimeMillis();
            IxtemexLogger.debug(tag, "StartTime>>>>>>0");
        }
    }

    public static void markStart(String tag) {
        if (isEnabled() && tag != null) {
            Long tempStart = System.currentTimeMillis();
            timeMap.put(tag, tempStart);
            IxtemexLogger.debug(PerfLogger.tag, tag + ">>>>>StartTime>>>>>>0");
        }
    }

    public static void logElapsed(String label) {
        if (isEnabled()) {
            if (label != null) {
                long endtime = System.currentTimeMillis() - startTime;
                IxtemexLogger.debug(tag, label + ">>>>>>time>>>>>" + endtime);
                // The clock restarts after each log, so successive calls report the time between
                // them.
                startTime = System.currentTimeMillis();
            }
        }
    }

    public static void logStep(String tag, String label) {
        if (isEnabled()) {
            if (label != null && tag != null) {
                Long tempStart = timeMap.get(tag);
                long endtime = 0;
                // markStart("sort") at 1000 ms followed by logStep("sort", "finish") at 1040 ms
                // logs 40, and with no earlier markStart the step logs 0. The named start is then
                // reset, so later steps measure from this one.
                if (tempStart != null) {
                    endtime = System.currentTimeMillis() - tempStart;
                }
                IxtemexLogger.debug(PerfLogger.tag, tag + ">>>>>>" + label + "time>>>>>" + endtime);
                tempStart = System.currentTimeMillis();
                timeMap.put(tag, tempStart);
            }
        }
    }
}
