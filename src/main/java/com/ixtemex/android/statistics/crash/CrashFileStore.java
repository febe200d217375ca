/*
 * Saves and loads a crash report's parameters as a JSON object of strings, one file per crash;
 * CrashReport writes it from onRequestSent and reads it back for pending reports.
 */
package com.ixtemex.android.statistics.crash;

import android.os.Environment;
import android.text.TextUtils;

import com.evrozo.framework.core.util.FileUtil;
import com.evrozo.framework.core.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class CrashFileStore {

    public static void writeParams(String filepath, HashMap<String, String> params) {
        // Nothing is written unless external storage is mounted, and nothing is written for an
        // empty path or null params.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        if (TextUtils.isEmpty(filepath) || params == null) {
            return;
        }

        String content = JsonUtil.toJson(params, new TypeToken<HashMap<String, String>>() {}.getType());

        FileUtil.writeFile(filepath, content);
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static HashMap<String, String> readParams(String filepath) {
        if (FileUtil.exists(filepath)) {
            StringBuilder sb = FileUtil.readFile(filepath, "UTF-8");
            if (sb != null) {
                return JsonUtil.fromJson(sb.toString(), new TypeToken<HashMap<String, String>>() {});
            }
        }

        return null;
    }
}
