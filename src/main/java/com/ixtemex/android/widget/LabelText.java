/*
 * Text view that shows a label followed by content, joined by " : " unless the colon flag is off,
 * with the content part colored and sized by spans. The three-argument constructor reads these
 * values from XML attributes, and each setter rebuilds the whole text through updateText.
 * Subclasses can add their own spans in onSpannableTextCreated before the text is set.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.evrozo.framework.core.util.StringUtil;
import com.ixtemex.android.R;

public class LabelText extends TextView {

	String contentText = "";

	String labelText = "";

	boolean isneedcolon = true;

	int contentTextColor = Color.WHITE;

	int contentTextSize = -1;

	public LabelText(Context context) {
		super(context);
	}

	public LabelText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelText);
		// Attributes are read by index: 0 label, 1 colon flag, 2 content, 3 color, 4 size.
		isneedcolon = a.getBoolean(1, true);
		contentTextColor = a.getColor(3, Color.WHITE);
		contentTextSize = a.getDimensionPixelSize(4, -1);
		// Missing string attributes become empty, so the length and concatenation in updateText
		// work.
		labelText = StringUtil.nullToEmpty(a.getString(0));
		contentText = StringUtil.nullToEmpty(a.getString(2));
		setGravity(Gravity.CENTER_VERTICAL);
		updateText();
		a.recycle();
	}

	private void updateText() {
		SpannableString span;
		int start;
		if (isneedcolon) {
			span = new SpannableString(labelText + " : " + contentText);
			// The span starts one past the label, at the colon: for "Age : 20", start is 4, so ":
			// 20" is styled.
			start = labelText.length() + 1;
		} else {
			span = new SpannableString(labelText + contentText);
			start = labelText.length();
		}

		// Color.WHITE equals -1, so the default white adds no color span. The length check skips
		// styling when nothing follows start.
		if (contentTextColor != -1 && span.length() > start) {
			span.setSpan(new ForegroundColorSpan(contentTextColor), start, span.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// A size of -1, the attribute default, leaves the content at the view's own text size.
		if (contentTextSize != -1 && span.length() > start) {
			span.setSpan(new AbsoluteSizeSpan(contentTextSize), start, span.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		onSpannableTextCreated(span);
		setText(span);
	}

	protected void onSpannableTextCreated(SpannableString span) {
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
		updateText();
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
		updateText();
	}

	public void setContentTextColor(int color) {
		contentTextColor = color;
		updateText();
	}

	public String getLabelText() {
		// Returns the label with its separator when the colon is on, matching the unstyled prefix
		// in updateText.
		return isneedcolon ? labelText + " : " : labelText;
	}

}
