package com.ixtemex.android.main;

import com.evrozo.framework.core.util.FileUtils;
import com.ixtemex.android.common.constants.StoragePaths;

public class DirectoryInitializer {
    /**
     * Creates the app's storage directories; the event record path is also made as a directory.
     */
    public static void initDirectories() {
        FileUtils.createDirectory(StoragePaths.splashImageDir, 0);
        FileUtils.createDirectory(StoragePaths.statisticDir, 0);
        FileUtils.createDirectory(StoragePaths.eventRecordFile, 0);
        FileUtils.createDirectory(StoragePaths.exceptionDir, 0);
        FileUtils.createDirectory(StoragePaths.userInfoDir, 0);
        FileUtils.createDirectory(StoragePaths.logDir, 0);
        // Every id besides those listed falls through the switch and does nothing.
        FileUtils.createDirectory("/Examplesoft/Download/", 0);
    }
}
