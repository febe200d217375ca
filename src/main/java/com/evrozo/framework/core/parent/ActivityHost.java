/*
 * Declares the activity-side services a host exposes: view lookup, transitions, starting
 * activities by class, soft input control, receiver registration and broadcasting. Only the
 * contract lives here; implementers supply the behavior.
 */
package com.evrozo.framework.core.parent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;

public interface ActivityHost {

    View findViewById(int id);

    void overridePendingTransition(int enterAnim, int exitAnim);

    Context getContext();

    void startActivity(Class<? extends Activity> clazz);

    LayoutInflater getLayoutInflater();
    
    void showSoftInputMethed(View view);
    
    void hideSoftInputMethed(View view);
    
    void unregisterReceiver(BroadcastReceiver receiver);

    /**
     * Bradcast
     * @param filter
     */
    Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter);
    
    /**
     * Takes only an action string, so callers cannot attach extras or a permission through this
     * interface.
     */
    void sendBroadcast(String action); 
    
    Context getApplicationContext();
    
}
