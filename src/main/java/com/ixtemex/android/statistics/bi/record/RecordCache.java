/*
 * Stores BI records on disk as JSON arrays, one hidden folder per session under
 * StoragePaths.eventRecordFile, with files named record_1, record_2 and so on that roll over at
 * 100 KB. appendRecord reads the session's current file, adds one record and rewrites the whole
 * file. loadAllRecords drains one session folder per call and deletes what it read, and hasPending
 * tells whether any entry is left.
 */
package com.ixtemex.android.statistics.bi.record;

import android.text.TextUtils;

import com.evrozo.framework.core.util.FileUtil;
import com.evrozo.framework.core.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.common.constants.StoragePaths;

import java.io.File;
import java.util.ArrayList;

/**
 * BI统计 - 发送列表保存
 */
public class RecordCache {

    /**
     * Roll-over limit in bytes: 100 * 1024 = 102400.
     */
    private static int MAX_FILE_SIZE = 100 * 1024;

    /**
     * Creates the folder on every call, so callers can write into it without checking first.
     */
    private static String pathForSession(String sessionId) {
        String strFolder = StoragePaths.eventRecordFile + "/." + sessionId;
        FileUtil.makeDirs(strFolder);
        return strFolder;
    }

    private static String nextRecordFile(String sessionId) {
        String folderPath = pathForSession(sessionId);
        File folder = new File(folderPath);
        File[] subfiles = folder.listFiles();

        // The file number is the count of entries in the folder, at least 1; it points at the
        // newest file only while the folder holds just record_1 to record_n.
        int fileIndex = subfiles == null ? 0 : subfiles.length;
        if (fileIndex == 0) {
            fileIndex = 1;
        }

        // 如果最后一个文件达到100k，则写入新文件
        String lastFilepath = folderPath + "/record_" + fileIndex;
        long size = FileUtil.getFileSize(lastFilepath);
        // Example: two files with record_2 at 110 KB give record_3, while record_2 at 40 KB is
        // reused; an empty folder gives record_1.
        String filepath = folderPath + "/record_" + (size >= MAX_FILE_SIZE ? (fileIndex + 1) : fileIndex);
        FileUtil.createFile(filepath, 0);

        return filepath;
    }

    public static void appendRecord(StatisticRecord record) {
        String path = nextRecordFile(record.getSessionId());
        // The whole file is parsed and rewritten on each append, so the cost grows with file size,
        // which the roll-over keeps near 100 KB.
        StringBuilder sb = FileUtil.readFile(path, "utf-8");
        String json = sb == null ? null : sb.toString();

        ArrayList<StatisticRecord> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = JsonUtil.fromJson(json, new TypeToken<ArrayList<StatisticRecord>>(){});
        }
        // Empty content or a null parse result starts a fresh list, and the file is then rewritten
        // with only that list.
        if (list == null) {
            list = new ArrayList<StatisticRecord>();
        }

        list.add(record);
        String newJson = JsonUtil.toJson(list, new TypeToken<ArrayList<StatisticRecord>>(){}.getType());

        FileUtil.writeFile(path, newJson);
    }

    /**
     * Returns null when the file cannot be read, and an empty list when it is empty or parses to
     * null; loadAllRecords keeps a file on disk only in the null case.
     */
    public static ArrayList<StatisticRecord> readRecords(String filepath) {
        StringBuilder sb = FileUtil.readFile(filepath, "utf-8");
        ArrayList<StatisticRecord> result = null;
        if (sb != null) {
            if (!TextUtils.isEmpty(sb.toString())) {
                result = JsonUtil.fromJson(sb.toString(), new TypeToken<ArrayList<StatisticRecord>>(){});
            }
            if (result == null) {
                result = new ArrayList<StatisticRecord>();
            }
        }

        return result;
    }

    public static ArrayList<StatisticRecord> loadAllRecords() {
        if (FileUtil.isDirExists(StoragePaths.eventRecordFile)) {
            File folder = new File(StoragePaths.eventRecordFile);
            File[] subfiles = folder.listFiles();
            if (subfiles == null) {
                return null;
            }
            if (subfiles.length <= 0) {
                return null;
            }

            ArrayList<StatisticRecord> result = new ArrayList<StatisticRecord>();
            // 每次只读取第一个会话文件夹
            File parentFile1 = subfiles[0];
            // If the first entry is not a directory, the method returns null even when other
            // folders exist.
            if (parentFile1 != null && parentFile1.isDirectory() && parentFile1.exists()) {
                File[] file1Subfiles = parentFile1.listFiles();
                if (file1Subfiles == null) {
                    return null;
                }
                for (int j = 0; j < file1Subfiles.length; j++) {
                    File file1 = file1Subfiles[j];

                    ArrayList<StatisticRecord> items = RecordCache.readRecords(file1.getAbsolutePath());
                    if (items != null) {
                        result.addAll(items);

                        // Each readable file is deleted as soon as its records are taken, and a
                        // file that reads as null stays.
                        FileUtil.delete(file1.getAbsolutePath());
                    }
                }
                // The folder is removed next, and the records from all of its files come back as
                // one list.
                FileUtil.delete(parentFile1.getAbsolutePath());

                return result;
            }
        }

        return null;
    }

    /**
     * True when the cache root has any entry, file or folder.
     */
    public static boolean hasPending() {
        if (FileUtil.isDirExists(StoragePaths.eventRecordFile)) {
            File folder = new File(StoragePaths.eventRecordFile);
            if (folder.listFiles() != null && folder.listFiles().length > 0) {
                return true;
            }
        }

        return false;
    }

}
