/*
 * Holds a process-wide reference to the running Application subclass and to the thread that ran
 * onCreate, so static helpers elsewhere, such as the logger's debuggable check, can reach a
 * Context. The process name is looked up once in onCreate and looked up again on demand if it is
 * still empty.
 */
package com.evrozo.framework.core;

import android.app.Instrumentation;
import android.content.Context;
import android.text.TextUtils;

import com.evrozo.framework.core.util.NetworkUtil;

/**
 * 应用统一的Application对象
 *
 */
public abstract class Application extends android.app.Application {

    private static Application instance;
    private String processName;
    public Application(){
        super();
    }

    public Application(Context context) {
        this();
        attachBaseContext(context);
    }

    public Application(Instrumentation instrumentation) {
        this();
        attachBaseContext(instrumentation.getTargetContext());
    }

    public static Application getInstance() {
        return instance;
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	// Until onCreate runs, getInstance() returns null, and so does getMainThread().
    	instance = this;
        processName = NetworkUtil.getProcessName(this);
        mainThread = Thread.currentThread();
    }
    
	// Not getProcessName: android.app.Application has a static method of that name (API 28).
	public String getCurrentProcessName(){
		if(TextUtils.isEmpty(processName))
			processName = NetworkUtil.getProcessName(this);
		return processName;
	}
	
	 private static Thread mainThread;

	 
	    public static Thread getMainThread() {
	        return mainThread;
	    }
}
