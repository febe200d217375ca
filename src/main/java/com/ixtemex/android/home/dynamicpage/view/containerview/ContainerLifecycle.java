/*
 * Declares three no-argument callbacks, start, stop and destroy, for container views.
 */
package com.ixtemex.android.home.dynamicpage.view.containerview;

public interface ContainerLifecycle {

	public void onStart();

	public void onStop();

	public void onDestroy();
}
