/*
 * Sends tagged debug messages to the console or to a per-tag log file, and adds named timers for
 * measuring elapsed time. Every message goes through log, which drops tags listed in ignoreTags
 * and then writes to the output chosen by logMode. Console output also needs the tag to be listed
 * in showTags. Timers live in a static map from tag to StopWatch: startTimer records a start
 * point, and each logTimeCost records another point and logs the gap since the previous point and
 * since the first. log, startTimer and logTimeCost are static synchronized, so the private helpers
 * they call run under the class lock.
 */
package com.ixtemex.android.common.util.log;

import com.evrozo.framework.core.util.FileUtil;
import com.evrozo.framework.core.logging.FreehandLogger;
import com.ixtemex.android.common.constants.StoragePaths;

import java.util.HashMap;
import java.util.Locale;

/**
 * 日志工具类。增加一个对记录耗时比较的功能。
 */
public class IxtemexLogger extends FreehandLogger {
    private enum LogMode {
        toconsole, tologfile, consoleAndLogfile
    }

    private final static LogMode logMode = LogMode.toconsole;
    private static String logDir2 = StoragePaths.logDir;
    private static String logVersion = "v1.0";
    /**
     * Keyed by tag. An entry is created lazily by the first startTimer or logTimeCost call, and it
     * is removed only when its tag is ignored.
     */
    private static HashMap<String, StopWatch> timers = new HashMap<String, StopWatch>();
    /**
     * The array is empty, so isIgnoredTag currently returns false for every tag.
     */
    private static String[] ignoreTags = new String[]{
    };
    /**
     * This is the console filter: logToConsole drops any tag missing from this list. For example,
     * ixtemexUrlExecuteKey is not listed here.
     */
    private static String[] showTags = new String[]{
            LogTags.fragmentNamesKey,
            LogTags.fragmentStacksKey,
            LogTags.showFragmentStackKey,
            LogTags.ixtemexProtocolKey,
            LogTags.fragmentLifecycleKey,
            LogTags.styleDataFactoryKey,
            LogTags.dynamicModuleKey,
            LogTags.yiniutest,
            LogTags.yiniupush,
            LogTags.ixtemexSplashBannerKey,
            LogTags.ixtemexWebContentUrlKey,
            LogTags.dynamicHomePageKey,
            LogTags.fragmentPerformanceKey,
            LogTags.fragmentStacksRestoreKey,
    };

    /**
     * Only logs the message under the yiniutest tag. With the console mode it writes no file.
     */
    public synchronized static void ensureFile(String msg) {
        log(LogTags.yiniutest, msg);
    }

    public synchronized static void log(String tag, String msg) {

        if (isIgnoredTag(tag))
            return;
        switch (logMode) {
            case toconsole:
                logToConsole(tag, msg);
                break;
            case tologfile:
                logToFile(tag, msg);
                break;
            case consoleAndLogfile:
                logToConsole(tag, msg);
                logToFile(tag, msg);
                break;
        }

    }

    /**
     * Builds the same path as logToFile, so the two must change together. For example, tag
     * yiniutest gives logDir2 followed by yiniutest-v1.0.log.
     */
    public static void deleteLogFile(String tag) {
        FileUtil.delete(logDir2 + tag + "-" + logVersion + ".log");
    }

    /**
     * 开始为某个tag记录时间。
     * 如果之前有记录时间，会先重置一下。
     * 如果已经在ignoreTags中，则不会记录。
     */
    public synchronized static void startTimer(String tag, boolean isClearRecordBefore) {
        if (isIgnoredTag(tag)) {
            if (timers.containsKey(tag)) {
                timers.remove(tag);
            }
            return;
        }
        // Without clearing, the new start is pushed on top of the old records, and later totals
        // still count from the oldest one.
        if (isClearRecordBefore) {
            resetTimer(tag);
        }
        if (!timers.containsKey(tag)) {
            timers.put(tag, new StopWatch());
        }
        StopWatch timer = timers.get(tag);
        long currentTime = timer.record();
        log(tag, StopWatch.recordStartLabel + currentTime);
    }

    private static void resetTimer(String tag) {
        if (timers.containsKey(tag)) {
            StopWatch timer = timers.get(tag);
            timer.reset();
        }
    }

    public synchronized static void logTimeCost(String tag, String msg) {
        recordTimeCost(tag, msg, false);
    }

    private static void recordTimeCost(String tag, String msg, boolean isRemoveRecord) {
        if (isIgnoredTag(tag)) {
            if (timers.containsKey(tag)) {
                timers.remove(tag);
            }
            return;
        }

        // Calling logTimeCost with no earlier startTimer creates the watch here. That first record
        // gets -1 from getTimeCost, so nothing is logged until the next call.
        if (!timers.containsKey(tag)) {
            timers.put(tag, new StopWatch());
        }
        StopWatch timer = timers.get(tag);
        timer.record();
        TimeRecord diffTime = timer.getTimeCost(isRemoveRecord);
        if (diffTime != null && diffTime.diffFromLastRecord == -1) {
            return;
        }

        // Example: start at 1000 ms, then logTimeCost at 1250 logs a diff of 250 and a total of
        // 250. Another call at 1400 logs a diff of 150 and a total of 400.
        String logMsg = StopWatch.currentTimeLabel+ diffTime.lastRecordTime +StopWatch.separator;
        logMsg+=(msg+StopWatch.separator+StopWatch.lastDiffLabel+diffTime.diffFromLastRecord);
        logMsg+=(StopWatch.separator+StopWatch.totalCostLabel+diffTime.totalCost);
        log(tag, logMsg);
    }

    private static void logToFile(String tag, String msg) {
        writeLog(logDir2 + tag + "-" + logVersion + ".log", msg);
    }

    private static void logToConsole(String tag, String msg) {
        boolean isShow = false;
        for (String showtag : showTags) {
            if (showtag.equals(tag)) {
                isShow = true;
                break;
            }
        }
        if (isShow) {
            // Messages that start with error in any case, such as Error: timeout, go out at error
            // level. Null and all other messages go out at info level.
            if (msg!=null && msg.toLowerCase(Locale.CHINA).startsWith("error")) {
                FreehandLogger.error(tag, msg);
            } else {
                FreehandLogger.info(tag, msg);
            }
        }
    }

    private static boolean isIgnoredTag(String tag) {
        boolean ignore = false;
        for (String ignoreTag : ignoreTags) {
            if (ignoreTag.equals(tag)) {
                ignore = true;
                break;
            }
        }
        return ignore;
    }

    public static void logStackMethods(String tag) {
        // The trace begins with logStackMethods itself, followed by its callers. Each method name
        // is logged as a separate line.
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        if (stackElements != null) {
            for (int i = 0; i < stackElements.length; i++) {
                log(tag, stackElements[i].getMethodName());
            }
        }
    }

    /**
     * 打印调用者的文件名、方法名和行号
     */
    public static void logCaller(String tag, StackTraceElement[] sElements) {
        // Reads element 1 of the supplied array and logs nothing if the array has one element or
        // fewer. The value labelled classname is the getFileName result. It calls info directly,
        // so the ignore and show filters of log do not apply.
        if (sElements.length > 1) {
            String className = sElements[1].getFileName();
            String methodName = sElements[1].getMethodName();
            int lineNumber = sElements[1].getLineNumber();
            info(tag, "classname>>>" + className + ">>>methodName>>>" + methodName + ">>>lineNum>>>" + lineNumber);
        }

    }

}
