/*
 * Callback pair for reporting when a view is pressed and when it is released.
 */
package com.ixtemex.android.listener;

import android.view.View;

public interface ViewClickCallback {
	public void onViewPressed(View v);
	public void onViewReleased(View v);

}
