/*
 * Callback contract with one method for each fragment lifecycle step plus hidden changes. No
 * method has a default body, so an implementer must supply all of them.
 */
package com.ixtemex.android.parent.fragment;

/**
 * Told of each lifecycle step of an AbstractCallBackFragment, right after the fragment's own step.
 */
public interface FragmentLifeCycleListener {
    void onAttach();

    void onCreate();

    void onCreateView();

    void onViewCreated();

    void onActivityCreated();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onDetach();

    void onHiddenChanged(boolean hidden);
}
