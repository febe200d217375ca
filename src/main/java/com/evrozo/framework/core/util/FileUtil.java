/*
 * Works with plain paths on storage through java.io.File. It tests for files and folders, makes
 * folders and empty files, reads and writes whole texts, appends text and deletes recursively.
 * Writing and appending both make missing parent folders first, and appendText goes through
 * createFile before opening the file. Streams are always closed through the shared close helper,
 * which swallows close errors. Failures come back as false or null; apart from stack traces
 * printed by some methods, nothing is thrown.
 */
package com.evrozo.framework.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Files and folders on storage by path: test, create, read, write, delete.
 */
public class FileUtil {

    public static boolean exists(String path) {
        // isFile is false for folders, so a folder path gives false here; isDirExists is its
        // counterpart.
        return path != null && new File(path).isFile();
    }

    public static boolean isDirExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** Makes the folder and its missing parents; true when it exists afterwards. */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // mkdirs returns false for a folder that already exists, so isDirectory is checked first
        // to report success in that case.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Size in bytes, 0 for a missing file. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /**
     * Makes an empty file (and its folder) unless it exists. mode is a Context.MODE_* value:
     * MODE_WORLD_READABLE / MODE_WORLD_WRITEABLE open it to other apps, 0 keeps it private.
     */
    @SuppressWarnings("deprecation")
    public static boolean createFile(String path, int mode) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                // The result of mkdirs is not checked; if the folder could not be made,
                // createNewFile fails below.
                parent.mkdirs();
            }
            // A file that already exists counts as success and is left unchanged.
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The permission bits are applied even to an existing file; ownerOnly false opens the file
        // to every user.
        if ((mode & Context.MODE_WORLD_READABLE) != 0) {
            file.setReadable(true, false);
        }
        if ((mode & Context.MODE_WORLD_WRITEABLE) != 0) {
            file.setWritable(true, false);
        }
        return true;
    }

    /** The whole file as text, null when it cannot be read. */
    public static StringBuilder readFile(String path, String charset) {
        Reader reader = null;
        try {
            // A missing file (FileNotFoundException) and an unknown charset
            // (UnsupportedEncodingException) are both IOExceptions, so both give null.
            reader = new InputStreamReader(new FileInputStream(path), charset);
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            return sb;
        } catch (IOException e) {
            return null;
        } finally {
            close(reader);
        }
    }

    /** Replaces the file's content with the text (UTF-8), making its folder; false on failure. */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // Opening without append truncates any old content first.
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing the writer also flushes its buffered bytes to the file.
            close(writer);
        }
    }

    /** Appends the text (UTF-8) to the file, making it first. */
    public static boolean appendText(String path, String text) {
        // Called with mode 0 so that the file and its folder exist before the append stream opens
        // them.
        createFile(path, 0);
        Writer writer = null;
        try {
            // The true flag opens the file at its end, so the old content is kept.
            writer = new OutputStreamWriter(new FileOutputStream(path, true), "UTF-8");
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(writer);
        }
    }

    public static boolean createDirectory(String path, int mode) {
        return makeDirs(path);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles gives null for a regular file or an unreadable folder, which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete only removes an empty folder; if any
        // child is left, this returns false.
        return file.delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
