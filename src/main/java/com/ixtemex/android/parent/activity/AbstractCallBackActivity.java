/*
 * Logs each activity lifecycle callback after passing it to the superclass, so every subclass gets
 * one log line for each of onCreate, onStart, onResume, onPause, onStop, onDestroy and
 * onNewIntent.
 */
package com.ixtemex.android.parent.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evrozo.framework.core.parent.activity.FreeHandInjectableActivity;
import com.ixtemex.android.common.util.log.IxtemexLogger;

public class AbstractCallBackActivity extends FreeHandInjectableActivity {

    /**
     * This is taken from the runtime class, so a subclass named MainActivity logs as MainActivity
     * and not as this class.
     */
    private String logTag = getClass().getSimpleName();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logLifecycle("onNewIntent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
    }

    private void logLifecycle(String lifeCycleName) {
        // All entries share the "fragment_Lifecycle" tag. For example, MainActivity resuming logs
        // "MainActivity>>>onResume".
        IxtemexLogger.log("fragment_Lifecycle", logTag + ">>>" + lifeCycleName);
    }
}
