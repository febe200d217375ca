/*
 * Turns a check box into a show-password toggle for one bound EditText: checked shows the text
 * plainly and unchecked masks it.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

public class PasswordViewer extends CheckBox implements CompoundButton.OnCheckedChangeListener {

	private EditText editText;

	public PasswordViewer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PasswordViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PasswordViewer(Context context) {
		super(context);
	}

	/**
	 * The listener is attached only here, so toggling does nothing before binding, and the current
	 * checked state is not applied until the next change.
	 */
	public void bindEditText(EditText edittext) {
		this.editText = edittext;
		this.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		transformationmethod(isChecked);
	}

	private void transformationmethod(boolean isChecked) {
		if (this.editText != null) {
			if (isChecked) {
				this.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// Puts the cursor back at the end of the text after the transformation is swapped.
			this.editText.setSelection(this.editText.getText().toString().length());
		}
	}
}
