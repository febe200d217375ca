/*
 * Infers soft keyboard visibility from height changes. onSizeChanged compares the old and new
 * heights and calls the listener only for large changes where the width stays the same.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells a listener when the soft keyboard opens (the layout shrinks by
 * more than a quarter of its height) or closes (it grows back).
 */
public class InputMethodRelativeLayout extends RelativeLayout {

	public interface OnSizeChangedListener {
		/** @param flag true when the input method is shown, false when it is hidden */
		void onSizeChange(boolean flag);
	}

	private OnSizeChangedListener onSizeChangedListener;

	public InputMethodRelativeLayout(Context context) {
		super(context);
	}

	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		onSizeChangedListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Skips the first layout, where oldh is 0, and any width change such as a rotation, which
		// are not keyboard moves.
		if (onSizeChangedListener == null || oldh == 0 || w != oldw) {
			return;
		}
		// Going from 1600 to 900 is a drop of 700, more than 400, so the keyboard counts as shown.
		// Going back from 900 to 1600 is a rise of 700, more than 1600/4 = 400, so it counts as
		// hidden. Smaller changes call nothing.
		if (oldh - h > oldh / 4) {
			onSizeChangedListener.onSizeChange(true);
		} else if (h - oldh > h / 4) {
			onSizeChangedListener.onSizeChange(false);
		}
	}
}
