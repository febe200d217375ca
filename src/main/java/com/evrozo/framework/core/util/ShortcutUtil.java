/*
 * Works with the app's launcher shortcut. One method asks the launcher's favorites provider
 * whether a shortcut titled with the app label exists. The other broadcasts an install request for
 * a shortcut that opens the app's launch activity. Both use the label from the application info as
 * the shortcut title.
 */
package com.evrozo.framework.core.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * The app's launcher shortcut on the home screen.
 */
public class ShortcutUtil {

    private static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";

    /** Whether the launcher lists a shortcut titled with this app's label; false when the launcher does not tell. */
    public static boolean hasShortcut(Context context) {
        Cursor cursor = null;
        try {
            // The query asks only for the title column and filters on the app label; a launcher
            // without this provider gives null or throws, and both give false.
            cursor = context.getContentResolver().query(
                    Uri.parse("content://com.android.launcher.settings/favorites?notify=true"),
                    new String[]{"title"}, "title=?", new String[]{appName(context)}, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                // The cursor is closed in finally so it is not leaked when getCount or the query
                // throws.
                cursor.close();
            }
        }
    }

    /** Asks the launcher to add a shortcut that starts the app's launcher activity. */
    public static void addShortcut(Context context, int iconResId) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app with no launch activity gets no shortcut, and the call returns quietly.
        if (launch == null) {
            return;
        }
        Intent shortcut = new Intent(ACTION_INSTALL);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName(context));
        // The duplicate extra set to false asks the launcher not to add a second copy of an
        // existing shortcut.
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, iconResId));
        // Sending the broadcast gives no result; whether a shortcut appears is up to the launcher.
        context.sendBroadcast(shortcut);
    }

    private static String appName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
