package com.evrozo.framework.core.logging;

import android.os.Environment;
import android.util.Log;

import com.evrozo.framework.core.Application;
import com.evrozo.framework.core.util.DateUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.evrozo.framework.core.util.FileUtil;
import com.evrozo.framework.core.util.StorageUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * 日志工具
 */
public abstract class FreehandLogger {

    /**
     * Writes log messages to logcat and to an appended text file on external storage. Every write
     * is gated by isEnabled, which needs both the enable() switch and a debuggable application.
     * The logcat methods skip null messages. File output goes from writeLog to appendToFile to
     * ensureFile, and is written only when external storage is available. isEnabled passes
     * Application.getInstance(), which is null until Application.onCreate has run.
     */
    private final static String TAG = "freehand";

    /**
     * Off by default, so nothing is logged until enable() is called, even in a debuggable build.
     */
    private static boolean enabled = false;
    
    //get the default log file path
    private static String logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+TAG;

    /**
     * 是否开启LOG
     *
     * @return 是否开启LOG
     */
    static boolean isEnabled() {
        // Both conditions are evaluated on every logging call, the debuggable check first.
        return NetworkUtil.isDebuggable(Application.getInstance()) && enabled;
    }

    /**
     * 开启LOG
     */
    public static void enable() {
        enabled = true;
    }

    /**
     * 关闭LOG
     */
    public static void disable() {
        enabled = false;
    }

    public static void verbose(String message){
    	if(isEnabled()){
    		if(message != null)
    			Log.v(TAG, message);
    	}
    }    
    public static void verbose(String tag,String message){
    	if(isEnabled()){
    		if(message != null)
    			Log.v(tag, message);
    	}
    }

    public static void info(String message) {
        if (isEnabled()) {
            if (message != null)
                Log.i(TAG, message);
        }
    }

    public static void info(String tag, String message) {
        if (isEnabled()) {
            if (message != null)
                Log.i(tag, message);
        }
    }
    public static void debug(String message){
    	if(isEnabled()){
    		if(message != null)
    			Log.d(TAG, message);
    	}
    }    
    public static void debug(String tag,String message){
    	if(isEnabled()){
    		if(message != null)
    			Log.d(tag, message);
    	}
    }

    public static void error(String message) {
        if (isEnabled()) {
            if (message != null)
                Log.e(TAG, message);
        }
    }

    public static void error(String tag, String message) {
        if (isEnabled()) {
            if (message != null)
                Log.e(tag, message);
        }
    }
    
    /**
     * write the exception + stacktrace to log.
     */
    public static void logException(Exception e){
        if(isEnabled()){
            if(e != null){
                String stackTrace;

                StringWriter sw = new StringWriter();  
                PrintWriter pw = new PrintWriter(sw);  
                e.printStackTrace(pw);  
                stackTrace = sw.toString();
                
                // The whole trace, causes included, becomes one file entry through writeLog, so
                // exceptions go to the file and not to logcat.
                writeLog(stackTrace);
                pw.close();
            }
        }
    }
    
    public static void writeLog(String log){
        if(isEnabled()){
            if(log != null){
                
                StringBuffer sb = new StringBuffer();
                // Each entry is "datetime:", a timestamp and CRLF, then the text; appendToFile
                // adds two more CRLFs, so entries are separated by a blank line.
                sb.append("datetime:");
                sb.append(DateUtil.format((new Date()), "yyyy-MM-dd hh:mm:ss"));
                sb.append("\r\n");
                sb.append(log);
                appendToFile(logDir, sb.toString());
            }
        }
    }
    
    /**
     * Same entry format as writeLog(String), but written to the given path instead of logDir.
     */
    public static void writeLog(String theLogDir,String log){
        if(isEnabled()){
            if(log != null){
                
                StringBuffer sb = new StringBuffer();
                sb.append("datetime:");
                sb.append(DateUtil.format((new Date()), "yyyy-MM-dd hh:mm:ss"));
                sb.append("\r\n");
                sb.append(log);
                appendToFile(theLogDir, sb.toString());
            }
        }
    }
    
    /**
     * Not gated by isEnabled, so a direct call writes even while logging is off; it only needs
     * external storage.
     */
    public static void appendToFile(String theLogDir,String log){
        if(ensureFile(theLogDir)){
            FileUtil.appendText(theLogDir, log+"\r\n\r\n");
        }
    }
    
    /**
     * Returns true whenever external storage is available, without checking the result of
     * createFile.
     */
    private static boolean ensureFile(String logPath){
        boolean result = false;
        if(StorageUtils.isExternalStorageAvailable()){
            FileUtil.createFile(logPath, 0);
            result = true;
        }
        return result;
    }
    
    /**
     * Deletion is not gated by isEnabled.
     */
    public static void clearDefaultLog(){
        FileUtil.delete(logDir);
    }
    
    public static void clearLogFile(String logFilePath){
        FileUtil.delete(logFilePath);
    }
}
