/*
 * Adds two helpers to the grid password view: one passes the entered password through
 * EncryptUtil.encrypt, the other counts the characters entered.
 */
package com.ixtemex.android.widget.gridpasswordview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evrozo.framework.core.util.EncryptUtil;

public class IxtemexGridPasswordView extends GridPasswordView {

	public IxtemexGridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public IxtemexGridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IxtemexGridPasswordView(Context context) {
		super(context);
	}

	public String getEncryptPassword() {
		return EncryptUtil.encrypt(getPassWord());
	}

	public int getPasswordInputLength() {
		String passwString = getPassWord();
		// TextUtils.isEmpty is true for both null and empty text, so a view without a password
		// reports 0 instead of throwing.
		return TextUtils.isEmpty(passwString) ? 0 : passwString.length();
	}
}
