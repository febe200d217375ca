/*
 * Base fragment that logs each lifecycle step under the concrete class's name and forwards each
 * step to an optional lifecycle listener, while a separate callback object receives the
 * view-created action. Most overrides call super first and then log. onCreateView logs and
 * notifies before the superclass builds the view, and onActivityCreated logs before calling super.
 * onStart calls onRefresh on each start after the first, so a subclass can reload its data when
 * the fragment comes back into view. The animation listener methods only log.
 */
package com.ixtemex.android.parent.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.evrozo.framework.core.parent.fragment.FreeHandInjectableFragment;
import com.ixtemex.android.common.util.log.IxtemexLogger;

public abstract class AbstractCallBackFragment extends FreeHandInjectableFragment implements Animation.AnimationListener {
    /**
     * Optional. Each call site checks it for null before use.
     */
    private FragmentCallBack mFragmentCallBack;
    private FragmentLifeCycleListener mFragmentLifeCycleListener;
    /**
     * Uses the runtime subclass's simple name, so log lines name the concrete fragment rather than
     * this base class.
     */
    private String sub_tag = this.getClass().getSimpleName();
    /**
     * Stays true until the first onStart finishes. It is protected, so a subclass that sets it
     * back to true makes the next onStart skip onRefresh.
     */
    protected boolean isFirstStart = true;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        printLifeCycle("onAttach");
        // The callback also receives ON_VIEW_CREATED from onViewCreated, so a callback set before
        // attach gets that action twice in one attach-and-create cycle.
        if (mFragmentCallBack != null) {
            mFragmentCallBack.onLifeCycle(FragmentCallBack.ON_VIEW_CREATED);
        }
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onAttach();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printLifeCycle("onCreate");
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onCreate();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        printLifeCycle("onViewCreated");
        if (mFragmentCallBack != null) {
            mFragmentCallBack.onLifeCycle(FragmentCallBack.ON_VIEW_CREATED);
        }
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onViewCreated();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        printLifeCycle("onCreateView");
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onCreateView();
        }
        // The listener is told before the superclass creates the view, so it cannot reach the view
        // yet.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        printLifeCycle("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onActivityCreated();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        printLifeCycle("onStart");
        // For example, the first onStart skips the refresh and clears the flag; when the fragment
        // is started again after onStop, the next onStart calls onRefresh.
        if (!isFirstStart) {
            onRefresh();
        }
        // Cleared after the check, so only the first start is skipped.
        isFirstStart = false;
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        printLifeCycle("onResume");
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        printLifeCycle("onPause");
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        printLifeCycle("onStop");
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        printLifeCycle("onDestroyView");
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        printLifeCycle("onDestroy");
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        printLifeCycle("onDetach");
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onDetach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        printLifeCycle("onHiddenChanged=>hidden:" + hidden);
        if (mFragmentLifeCycleListener != null) {
            mFragmentLifeCycleListener.onHiddenChanged(hidden);
        }
    }

    public void setFragmentCallBack(FragmentCallBack callBack) {
        mFragmentCallBack = callBack;
    }

    protected FragmentCallBack getFragmentCallBack() {
        return mFragmentCallBack;
    }

    public void setFragmentLifeCycleListener(FragmentLifeCycleListener listener) {
        this.mFragmentLifeCycleListener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        printLifeCycle("onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        printLifeCycle("onAnimationEnd");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        printLifeCycle("onAnimationRepeat");
    }

    /**
     * This only logs; a subclass overrides it to act once its enter animation has ended.
     */
    protected void onFragmentEnterAnimationEnd() {
        printLifeCycle("onFragmentEnterAnimationEnd");

    }

    public void onFragmentExitAnimationEnd() {
        printLifeCycle("onFragmentExitAnimationEnd");
    }

    protected void printLifeCycle(String lifeCycleName) {
        IxtemexLogger.log("fragment_Lifecycle", sub_tag + ">>>" + lifeCycleName);
    }

    /**
     * onStart calls this on every start except the first. The base version only logs.
     */
    public void onRefresh() {
        printLifeCycle("onRefresh");
    }
}
