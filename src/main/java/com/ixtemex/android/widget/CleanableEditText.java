/*
 * Keeps the right compound drawable slot in step with focus and text. A text watcher and
 * onFocusChanged both call updateClearIcon, which puts the clear icon there only when the field is
 * focused and non-empty. onTouchEvent treats an ACTION_UP inside that slot as a clear tap, and
 * focus changes are forwarded to an optional listener after the icon update.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixtemex.android.R;

/**
 * An EditText showing a clear icon at its right end while it has focus and text; a tap on the
 * icon empties it. The icon is the right compound drawable, or ic_edit_clear when none is set.
 */
public class CleanableEditText extends EditText {

	/** Told of focus changes; unlike setOnFocusChangeListener it leaves the icon handling alone. */
	public interface OnCleanEditTextFocusChangeListener {
		void setFoucsChange(View v, boolean hasFocus);
	}

	private Drawable clearDrawable;
	private OnCleanEditTextFocusChangeListener cleanEditTextFocusChangeListener;

	public CleanableEditText(Context context) {
		this(context, null);
	}

	public CleanableEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right slot in the left, top, right, bottom order, so an icon set there in
		// XML becomes the clear icon.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.ic_edit_clear);
		}
		// setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
		// variant, so the bounds must be set here once.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateClearIcon();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Runs at construction so that a right icon set in XML stays hidden until the field is
		// focused and has text.
		updateClearIcon();
	}

	public void setCleanEditTextFocusChangeListener(OnCleanEditTextFocusChangeListener listener) {
		cleanEditTextFocusChangeListener = listener;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
		if (cleanEditTextFocusChangeListener != null) {
			cleanEditTextFocusChangeListener.setFoucsChange(this, focused);
		}
	}

	private void updateClearIcon() {
		boolean visible = isFocused() && length() > 0;
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are kept; the right slot holds either the clear icon
		// or nothing.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only an ACTION_UP while the icon is showing is checked; the DOWN and MOVE events still
		// reach the EditText.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The icon area: from the icon's left edge to the right padding.
			boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
					&& event.getX() < getWidth() - getPaddingRight();
			if (onIcon) {
				// Clearing fires onTextChanged, which hides the icon again. Returning true keeps
				// the EditText from handling this UP.
				setText("");
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
