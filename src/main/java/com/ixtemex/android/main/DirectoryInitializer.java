/*
 * Makes sure the app's storage folders exist by passing each configured storage path, plus one
 * fixed download path, to FileUtil.createDirectory with the same second argument of 0.
 */
package com.ixtemex.android.main;

import com.evrozo.framework.core.util.FileUtil;
import com.ixtemex.android.common.constants.StoragePaths;

public class DirectoryInitializer {
    public static void initDirectories() {
        FileUtil.createDirectory(StoragePaths.splashImageDir, 0);
        FileUtil.createDirectory(StoragePaths.statisticDir, 0);
        FileUtil.createDirectory(StoragePaths.eventRecordFile, 0);
        FileUtil.createDirectory(StoragePaths.exceptionDir, 0);
        FileUtil.createDirectory(StoragePaths.userInfoDir, 0);
        FileUtil.createDirectory(StoragePaths.logDir, 0);
        FileUtil.createDirectory("/Examplesoft/Download/", 0);
    }
}
