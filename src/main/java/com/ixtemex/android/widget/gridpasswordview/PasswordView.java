/*
 * Package-private contract for a view that edits a password string from its end, reports changes
 * to a listener and controls the text's type and visibility.
 */
package com.ixtemex.android.widget.gridpasswordview;

interface PasswordView {

	void appendPassword(String string);

	void deletePasswordFromLast();

	void clearPassword();

	void setPassword(String password);

	String getPassWord();

	void setOnPasswordChangedListener(
			OnPasswordChangedListener onPasswordChangedListener);

	void setPasswordType(PasswordType passwordType);

	void togglePasswordVisibility();

	void setPasswordVisibility(boolean visible);

}
