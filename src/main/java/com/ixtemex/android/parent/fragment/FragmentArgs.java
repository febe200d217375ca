/*
 * Constant keys for fragment arguments, kept in one place so that the code writing the arguments
 * and the code reading them use the same strings.
 */
package com.ixtemex.android.parent.fragment;

public class FragmentArgs {
    public static final String OVERRIDE_FRAGMENT_NAME = "_Override_FragmentName";
    public static final String FRAGMENT_NAME = "_FragmentName";
    public static final String IS_SHOW_CHILD_FRAGMENT="_IsShowChildFragment";
}
