// Stand-in for the Umeng share SDK's log helper (com.umeng.socialize.utils.f, a shrunk name), not served by any
// public registry. Here it writes to the Android log.
package com.umeng.socialize.utils;

import android.util.Log;

/** Log helper stand-in. */
public class f {
    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }
}
