/*
 * Walks the app's internal and external cache directories recursively, summing file lengths for
 * display and deleting their contents on request. Both public methods go through helpers that
 * accept null, so a missing external cache counts as zero and is skipped.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and external), where the image and
 * request caches live.
 */
public class CacheUtils {

    /**
     * Total size as display text, e.g. "1.2 MB".
     */
    public static String getCacheSize(Context ctx) {
        // getExternalCacheDir returns null when external storage is unavailable; sizeOf treats
        // that as 0.
        long size = sizeOf(ctx.getCacheDir()) + sizeOf(ctx.getExternalCacheDir());
        return Formatter.formatFileSize(ctx, size);
    }

    /**
     * Deletes everything inside the cache directories; the directories themselves stay.
     */
    public static void clearCache(Context ctx) {
        deleteContents(ctx.getCacheDir());
        deleteContents(ctx.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory or an I/O error, so such a directory
        // adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // A directory's children are deleted first because File.delete fails on a
                // non-empty directory; the result of delete is not checked.
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
