/*
 * Forwards Context- and Activity-style calls to the wrapped Activity, so code written against
 * ActivityHost and ResourceHelper can use this delegate in its place. Every method reaches the
 * Activity through getActivity(). The resource getters go through getResources(), so they read the
 * Activity's current resources.
 */
package com.evrozo.framework.core.parent.activity2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evrozo.framework.core.parent.ActivityHost;
import com.evrozo.framework.core.parent.ResourceHelper;

abstract class ActivityHelper extends ActivityBase implements ActivityHost,ResourceHelper{

    public ActivityHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void startActivity(Class<? extends Activity> cls)
    {
        // Explicit intent: only the target class is set, with no extras or flags.
        Intent startIntent = new Intent();
        startIntent.setClass(getActivity(), cls);
        getActivity().startActivity(startIntent);
    }

    @Override
    public void overridePendingTransition(int enterAnim,int exitAnim){
        getActivity().overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void sendBroadcast(String action)
    {
        // The intent carries only the action, so any receiver registered for that action can
        // receive it.
        Intent startIntent = new Intent();
        startIntent.setAction(action);
        getActivity().sendBroadcast(startIntent);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return getActivity().getLayoutInflater();
    }

    @Override
    public Context getApplicationContext(){
        return getActivity().getApplicationContext();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Resources getResources() {
        return getActivity().getResources();
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver,
                                   IntentFilter filter){
        // Registration is tied to the Activity's context, so the receiver must be unregistered
        // through it before the Activity is destroyed.
        return getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver){
        // A null receiver is ignored. Any exception from unregistering is swallowed, such as the
        // one for a receiver that was never registered, so callers can unregister unconditionally.
        if(receiver!=null) {
            try {
                getActivity().unregisterReceiver(receiver);
            }catch (Exception e){
            }
        }
    }

    @Override
    public View findViewById(int id){
       return getActivity().findViewById(id);
    }

    @Override
    public void hideSoftInputMethed(View v){
        // v only supplies the window token; no flags are passed.
        InputMethodManager inputMethodManager =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void showSoftInputMethed(View v){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show for v, with flags 0.
        imm.showSoftInput(v, 0);
    }

    @Override
    public int getColorByHelper(int id) {
        return getResources().getColor(id);
    }

    @Override
    public float getDimensionByHelper(int id) {
        return getResources().getDimension(id);
    }

    @Override
    public int getDimensionPixelSizeByHelper(int id) {
        // Unlike getDimensionByHelper, the value is converted to a whole number of pixels.
        return getResources().getDimensionPixelSize(id);
    }

    @Override
    public int[] getIntArrayByHelper(int id) {
        return getResources().getIntArray(id);
    }

    @Override
    public int getIntegerByHelper(int id) {
        return getResources().getInteger(id);
    }

    @Override
    public String[] getStringArrayByHelper(int id) {
        return getResources().getStringArray(id);
    }
}
