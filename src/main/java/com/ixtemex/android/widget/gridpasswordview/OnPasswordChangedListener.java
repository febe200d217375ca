/*
 * Callback with two methods, each receiving the password text as a string.
 */
package com.ixtemex.android.widget.gridpasswordview;

public interface OnPasswordChangedListener {
	void onChanged(String psw);

	void onMaxLength(String psw);
}
