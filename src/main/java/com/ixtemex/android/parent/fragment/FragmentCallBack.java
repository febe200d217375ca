/*
 * Callback with empty default methods, so a caller overrides only the events it needs.
 * ON_VIEW_CREATED is the action string passed to onLifeCycle.
 */
package com.ixtemex.android.parent.fragment;

public class FragmentCallBack {

    public static final String ON_VIEW_CREATED = "onViewCreated";

    public void onLifeCycle(String action) {
    }

    public void onAction() {

    }

    public void onData(Object data) {

    }
    
	public void onResult(Object result){
		
	}
}
