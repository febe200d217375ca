/*
 * Reads android:maxHeight once at construction and caps the list's measured height at it on every
 * measure.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ixtemex.android.R;

/**
 * A ListView as tall as its rows up to android:maxHeight (all rows when no maximum is set), so it
 * can sit inside a ScrollView.
 */
public class MaxHeightListView extends ListView {

	private final int maxHeight;

	public MaxHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightListView);
		maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightListView_android_maxHeight, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The list is always measured AT_MOST, so it takes the height of all its rows up to the
		// cap; for example, 5 rows of 80 px with a 300 px cap give 300. The shift keeps the
		// fallback size within the bits MeasureSpec keeps for a size.
		int limit = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE >> 2;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
	}
}
