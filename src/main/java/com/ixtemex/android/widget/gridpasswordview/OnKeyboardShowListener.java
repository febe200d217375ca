/*
 * Callback with a single method that receives a boolean show flag.
 */
package com.ixtemex.android.widget.gridpasswordview;

public interface OnKeyboardShowListener {
	void onChanged(boolean show);
}
