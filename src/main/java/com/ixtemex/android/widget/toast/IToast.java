/*
 * AnimatableToast implements it, setting text on its android.R.id.message TextView.
 */
package com.ixtemex.android.widget.toast;

/**
 * What ToastUtils needs of a toast: change its text and show it.
 */
public interface IToast {

	void setText(CharSequence s);

	void show();
}
