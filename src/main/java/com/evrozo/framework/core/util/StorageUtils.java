/*
 * Reports whether external storage can be used for both reading and writing.
 */
package com.evrozo.framework.core.util;

import android.os.Environment;

/**
 * State of the external storage.
 */
public class StorageUtils {

    /** True when external storage is mounted read-write. */
    public static boolean isExternalStorageAvailable() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
