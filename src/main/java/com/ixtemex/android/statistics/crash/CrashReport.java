/*
 * Crash statistics task that either reports a fresh crash or resends one saved on disk. A TYPE_NEW
 * report carries the crash time, title and log, and from onRequestSent it saves its params in
 * exceptionDir under a name built from the time. A TYPE_PENDING report picks the first saved file,
 * takes the time from its name and reloads the title and log. onResponseReceived deletes the file
 * for that time, so a saved crash stays on disk until a response arrives.
 */
package com.ixtemex.android.statistics.crash;

import android.os.Environment;
import android.text.TextUtils;

import com.evrozo.framework.core.util.FileUtil;
import com.ixtemex.android.common.constants.StoragePaths;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.statistics.upload.DeviceParamsRequest;
import com.ixtemex.android.statistics.upload.SimpleUrlRequest;
import com.ixtemex.android.statistics.upload.StatisticsTask;

import java.io.File;
import java.util.HashMap;

/**
 * 统计 - Crash
 *
 */
public class CrashReport extends StatisticsTask {

    public static int TYPE_NEW = 1;
    public static int TYPE_PENDING = 2;

    public int logType;

    /**
     * Time in milliseconds as a string; it names the crash file, so writing and deleting must use
     * the same value.
     */
    private String time = "0";
    /**
     * Set only when a pending file parses; isEnabled reads it for TYPE_PENDING.
     */
    private boolean loaded = false;

    private static final String CRASH_FILE_PREFIX = "xqkd_";
    private static final String CRASH_FILE_SUFFIX = ".crash";
	
    public CrashReport(int type, String logTitle, String logContent) {
        logType = type;

        addParam("runSystem", AppUtil.isLoggedIn() ? "1" : "0");
        if (logType == TYPE_NEW) {
            time = String.valueOf(System.currentTimeMillis());
            addParam("time", time);
            addParam("logTitle", logTitle);
            addParam("log", logContent);
        } else if (logType == TYPE_PENDING) {

            if (FileUtil.isDirExists(StoragePaths.exceptionDir)) {
                File dir = new File(StoragePaths.exceptionDir);
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    // listFiles gives no fixed order, so which pending crash goes first is not
                    // set.
                    File firstFile = files[0];
                    String firstFileName = firstFile.getAbsolutePath();
                    if (!TextUtils.isEmpty(firstFileName)) {
                        // 从文件名中取出time
                        time = firstFileName.replace(StoragePaths.exceptionDir + CRASH_FILE_PREFIX, "").replace(CRASH_FILE_SUFFIX, "");
                        addParam("time", time);

                        HashMap<String, String> params = CrashFileStore.readParams(firstFileName);
                        if (params != null) {
                            loaded = true;
                            if (params.containsKey("logTitle")) {
                                addParam("logTitle", params.get("logTitle"));
                            }
                            if (params.containsKey("logTitle")) {
                                addParam("log", params.get("log"));
                            }
                        } else {
                            // An unreadable file is deleted so it is not picked again; loaded
                            // stays false and the task stays disabled.
                            FileUtil.delete(firstFileName);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected DeviceParamsRequest createProtocol() {
        return new SimpleUrlRequest("statistic_crash");
    }

    @Override
    public boolean isEnabled() {
        // A pending report runs only when its file was loaded, a new one always runs, and any
        // other type never does.
        if (logType == TYPE_PENDING) {
            return loaded == true;
        } else {
            return logType == TYPE_NEW;
        }
    }

    @Override
    public void onRequestSent() {
        if (logType == TYPE_NEW) {
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                // The saved file keeps this crash for a later TYPE_PENDING report if no response
                // deletes it.
                CrashFileStore.writeParams(getCrashFilePath(), getParams());
            }
        }
    }

    @Override
    public void onResponseReceived() {
        String filepath = getCrashFilePath();
        if (FileUtil.exists(filepath)) {
            FileUtil.delete(filepath);
        }
    }

    private String getCrashFilePath() {
        return StoragePaths.exceptionDir + CRASH_FILE_PREFIX + time + CRASH_FILE_SUFFIX;
    }

}
