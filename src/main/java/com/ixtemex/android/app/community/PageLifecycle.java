/*
 * Declares callbacks for a page being selected, cancelled or dismissed.
 */
package com.ixtemex.android.app.community;

public interface PageLifecycle {
	void onSelected();
	void onCancelled();
	void onDismissed();
}
