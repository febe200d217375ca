/*
 * Uncaught-exception handler that logs the stack trace, starts a new CrashReport with the
 * exception text and then passes the crash on to the handler that was default when it was built.
 */
package com.ixtemex.android.statistics.crash;

import android.util.Log;

import com.ixtemex.android.statistics.util.StatisticsTaskRunner;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 统计 - Crash处理替换器
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private static final String TAG = "IxtemexCrashHandler";
	
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	public CrashHandler() {
		// Captures whichever handler is the default at construction time; that handler receives
		// every crash after it is reported.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String title = "";
		if (ex != null) {
			title = ex.toString();
		}
		
		Writer result = new StringWriter();
	    PrintWriter printWriter = new PrintWriter(result);
	    StackTraceElement[] trace = ex.getStackTrace();
	    ex.setStackTrace(trace);
	    ex.printStackTrace(printWriter);
	    String stacktrace = result.toString();
	    printWriter.close();
	    Log.e(TAG, stacktrace);
	    
	    // The report is only started here, and the crash is passed on right after.
	    CrashReport crashReport = new CrashReport(CrashReport.TYPE_NEW, title, stacktrace);
        StatisticsTaskRunner.startTask(crashReport);
        
	    defaultHandler.uncaughtException(thread, ex);
	}
}
