/*
 * Rebuilds one child per adapter item whenever the adapter changes, then places the children in
 * rows. onMeasure and onLayout run the same left-to-right walk: each child goes after the previous
 * one plus horizontal spacing and wraps to a new row when it would pass the content width. Both
 * methods must keep that walk identical, or the measured size will not match where the children
 * are placed. GONE children are skipped in both.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.ixtemex.android.R;

/**
 * Lays the adapter's views left to right, wrapping onto new lines when a line is full, and
 * reports taps on them to an OnItemClickListener. Spacing comes from android:horizontalSpacing
 * and android:verticalSpacing.
 */
public class MultiLineLinearLayout extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(View parent, View view, int position, long id);
	}

	private Adapter adapter;
	private OnItemClickListener onItemClickListener;
	private final int horizontalSpacing;
	private final int verticalSpacing;

	/**
	 * Both a change and an invalidation rebuild every child from scratch.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			bindViews();
		}

		@Override
		public void onInvalidated() {
			bindViews();
		}
	};

	public MultiLineLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineLinearLayout);
		horizontalSpacing = a.getDimensionPixelSize(R.styleable.MultiLineLinearLayout_android_horizontalSpacing, 0);
		verticalSpacing = a.getDimensionPixelSize(R.styleable.MultiLineLinearLayout_android_verticalSpacing, 0);
		a.recycle();
	}

	public void setAdapter(Adapter adapter) {
		// Unregistering from the old adapter stops its later changes from rebuilding this layout.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		bindViews();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	private void bindViews() {
		// Every rebuild discards all the old children. Views are never recycled, because getView
		// always receives a null convertView.
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View child = adapter.getView(i, null, this);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// The position is captured when the child is built. The id is read from
						// the adapter only at tap time.
						onItemClickListener.onItemClick(MultiLineLinearLayout.this, v, position, adapter.getItemId(position));
					}
				}
			});
			addView(child);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an unspecified width there is no wrap limit, so everything stays on one row.
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Children are measured at most the content width, so a wide item is narrowed instead
			// of overflowing. Heights are unconstrained.
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
					maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), childHeightSpec);
			int w = child.getMeasuredWidth();
			// The x > 0 test puts a child that is too wide onto its own row instead of leaving an
			// empty row before it. For example, with a 200 px width, three 80 px items and 10 px
			// spacing: x reaches 90, then 180, and the third item (180 + 80 > 200) wraps.
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			x += w + horizontalSpacing;
			// Spacing is added after every child, so it is subtracted here to leave out the
			// trailing gap.
			usedWidth = Math.max(usedWidth, x - horizontalSpacing);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		int width = usedWidth + getPaddingLeft() + getPaddingRight();
		int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The wrap limit is the final width given by the parent, which can differ from the width
		// measured against.
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			x += w + horizontalSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
