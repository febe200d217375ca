/*
 * Checks whether an activity class is at the base or top of one of the running tasks the system
 * reports.
 */
package com.evrozo.framework.core.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Looks at this app's running tasks.
 */
public class ActivityUtil {

    /** True when a task of this app has the activity class at its base or top. */
    public static boolean isActivityRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are read; a missing service leaves the list null and the answer false.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (isClass(task.baseActivity, className) || isClass(task.topActivity, className)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isClass(ComponentName component, String className) {
        // className must be the fully qualified name and must not be null, since equals is called
        // on it.
        return component != null && className.equals(component.getClassName());
    }
}
