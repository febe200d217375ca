/*
 * Runs each non-null, enabled StatisticsTask on a new thread named after the task's class; null or
 * disabled tasks are ignored.
 */
package com.ixtemex.android.statistics.util;

import com.ixtemex.android.statistics.upload.StatisticsTask;

public class StatisticsTaskRunner {

    /**
     * 统计任务启动器
     */
    public static void startTask(StatisticsTask task) {
        if (task != null && task.isEnabled()) {
            Thread staticThread = new Thread(task, task.getClass().getSimpleName());
            staticThread.start();
        }
    }

}
