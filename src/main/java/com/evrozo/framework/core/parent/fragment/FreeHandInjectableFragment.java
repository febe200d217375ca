/*
 * Fragment base that prepares its annotated views when its view is created, then hands over to
 * BaseFragment. It also implements the activity-side host calls, so screen code reads the same in
 * a fragment or an activity. Almost every host call forwards to getActivity, and the resource
 * getters use the fragment's getResources, so all of them expect the fragment to be attached. View
 * lookups go through the fragment's own view rather than the activity's window.
 */
package com.evrozo.framework.core.parent.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evrozo.framework.core.parent.ActivityHost;
import com.evrozo.framework.core.parent.ResourceHelper;

/**
 * Public fragment base: injects the annotated views of its created view, then runs the
 * BaseFragment setup; also gives screens the host and resource shortcuts of an activity.
 */
public abstract class FreeHandInjectableFragment extends BaseFragment implements ActivityHost, ResourceHelper {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are injected first, so initProtocol and initViewPiece can use them.
        enableInjectDelegate();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Looks the id up in this fragment's view; null before the view exists.
     */
    @Override
    public View findViewById(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Applies to the activity's next transition, so call it right after starting or finishing.
        getActivity().overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public Context getContext() {
        // The host activity; null while the fragment is not attached, and the other forwarding
        // calls then throw NullPointerException.
        return getActivity();
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz) {
        // The intent is built from the activity's context but started through the fragment's own
        // startActivity.
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // Uses the activity's inflater instead of the fragment's own.
        return getActivity().getLayoutInflater();
    }

    @Override
    public void showSoftInputMethed(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without forcing it.
        imm.showSoftInput(view, 0);
    }

    @Override
    public void hideSoftInputMethed(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the view to be attached to a window for its token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A null or unregistered receiver is ignored, as in ActivityHelper.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registered on the activity, so it must be unregistered through the same activity.
        return getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void sendBroadcast(String action) {
        // Broadcasts an intent carrying only the action, with no extras or target.
        getActivity().sendBroadcast(new Intent(action));
    }

    @Override
    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public int getColorByHelper(int id) {
        // These getters use Fragment.getResources, which throws IllegalStateException when the
        // fragment is not attached.
        return getResources().getColor(id);
    }

    @Override
    public float getDimensionByHelper(int id) {
        return getResources().getDimension(id);
    }

    @Override
    public int getDimensionPixelSizeByHelper(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    @Override
    public int getIntegerByHelper(int id) {
        return getResources().getInteger(id);
    }

    @Override
    public String[] getStringArrayByHelper(int id) {
        return getResources().getStringArray(id);
    }

    @Override
    public int[] getIntArrayByHelper(int id) {
        return getResources().getIntArray(id);
    }
}
