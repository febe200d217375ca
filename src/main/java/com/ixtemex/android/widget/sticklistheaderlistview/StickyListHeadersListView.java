/*
 * Wraps a ListView in a FrameLayout and adds the pinned section header as a second child drawn
 * above it. WrapperAdapter turns each row into a WrapperView holding the section header, when the
 * row starts a section, and then the item. On every scroll, updateHeader finds the section of the
 * first visible row and fetches its header view only when the section id changes. It then slides
 * the header up with setTranslationY as the next section's header nears the top. mHeaderId caches
 * that id and is cleared whenever the data change.
 */
package com.ixtemex.android.widget.sticklistheaderlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView whose rows are grouped in sections: the first row of each section shows the
 * section header above it, and the header of the section at the top stays pinned there until
 * the next section's header pushes it out.
 */
public class StickyListHeadersListView extends FrameLayout {

	public interface OnStickyHeaderOffsetChangedListener {
		/** @param offset how far the next section has pushed the pinned header up, in pixels */
		void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
	}

	private final ListView mList;
	private StickyListHeadersAdapter mAdapter;
	private View mHeader;
	/**
	 * Header id of the section shown pinned; null makes updateHeader fetch and measure the header
	 * view again.
	 */
	private Long mHeaderId;
	/**
	 * The pinned header's current translation, always zero or negative.
	 */
	private int mHeaderOffset;
	private boolean mAreHeadersSticky = true;
	private boolean mDrawingListUnderStickyHeader = true;
	private OnStickyHeaderOffsetChangedListener mOffsetListener;

	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mHeaderId = null;
		}

		@Override
		public void onInvalidated() {
			mHeaderId = null;
		}
	};

	public StickyListHeadersListView(Context context) {
		this(context, null);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mList = new ListView(context) {
			@Override
			protected void dispatchDraw(Canvas canvas) {
				// When the option is on, or no pinned header is visible, the rows draw in full.
				if (mDrawingListUnderStickyHeader || mHeader == null || mHeader.getVisibility() != View.VISIBLE) {
					super.dispatchDraw(canvas);
					return;
				}
				// Rows are not drawn where the pinned header covers them.
				canvas.save();
				// Example: a 40 px header pushed up by 15 (offset -15) clips the rows from y 25
				// down. An offset below -40 would give a negative top, which the max holds at 0.
				canvas.clipRect(0, Math.max(0, mHeader.getMeasuredHeight() + mHeaderOffset), getWidth(), getHeight());
				super.dispatchDraw(canvas);
				canvas.restore();
			}
		};
		// ListView reports a scroll after every layout too, so the header follows data changes.
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				updateHeader();
			}
		});
		addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getWrappedList() {
		return mList;
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		// The old adapter loses the observer, so its later changes no longer clear mHeaderId.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		mHeaderId = null;
		if (adapter != null) {
			adapter.registerDataSetObserver(mDataObserver);
		}
		// The ListView sees the WrapperAdapter, whose register calls forward to the given adapter,
		// so that adapter's notifications reach the list directly.
		mList.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
	}

	public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
		mOffsetListener = listener;
	}

	public void setAreHeadersSticky(boolean areHeadersSticky) {
		mAreHeadersSticky = areHeadersSticky;
		updateHeader();
	}

	/** When false the rows are not drawn under the pinned header. */
	public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
		mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
		mList.invalidate();
	}

	public void addHeaderView(View v) {
		mList.addHeaderView(v);
	}

	public int getHeaderViewsCount() {
		return mList.getHeaderViewsCount();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mList.setOnItemClickListener(listener);
	}

	public void setFastScrollEnabled(boolean enabled) {
		mList.setFastScrollEnabled(enabled);
	}

	public void setSelector(int resID) {
		mList.setSelector(resID);
	}

	public void setDivider(Drawable divider) {
		mList.setDivider(divider);
	}

	public void setDividerHeight(int height) {
		mList.setDividerHeight(height);
	}

	@Override
	public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
		// If the superclass constructor calls this override, mList is not yet assigned and is
		// still null.
		if (mList != null) {
			mList.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
		}
	}

	private void updateHeader() {
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// Position in the caller's adapter: the ListView's own header views come first, so the
		// index is negative while one of them is the top row.
		int position = mList.getFirstVisiblePosition() - mList.getHeaderViewsCount();
		// When the list's first row sits at the top without being scrolled up, its own section
		// header is fully in view and no pinned copy is needed.
		boolean firstRowInPlace = mList.getChildCount() > 0 && mList.getFirstVisiblePosition() == 0
				&& mList.getChildAt(0).getTop() >= 0;
		if (!mAreHeadersSticky || mList.getChildCount() == 0 || position < 0 || position >= count || firstRowInPlace) {
			if (mHeader != null) {
				mHeader.setVisibility(View.GONE);
			}
			mHeaderId = null;
			return;
		}

		boolean replaced = false;
		long id = mAdapter.getHeaderId(position);
		// A new section id or a cleared cache makes a new header, and the old view is passed in
		// for reuse.
		if (mHeaderId == null || mHeaderId != id) {
			mHeaderId = id;
			View header = mAdapter.getHeaderView(position, mHeader, this);
			if (header != mHeader) {
				if (mHeader != null) {
					removeView(mHeader);
				}
				mHeader = header;
				addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			// Measured to this view's width at its natural height and laid out at the top; its
			// final place comes from setTranslationY.
			mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mHeader.layout(0, 0, mHeader.getMeasuredWidth(), mHeader.getMeasuredHeight());
			replaced = true;
		}
		mHeader.setVisibility(View.VISIBLE);

		// The first section start below the top pushes the pinned header up.
		int offset = 0;
		int headerBottom = mHeader.getMeasuredHeight();
		// Finds the first row at or below the top that shows a header. A WrapperView keeps its
		// last header view even when the row shows none, so the parent check tells which rows
		// really show one. Example: a 40 px pinned header and such a row with top 25 give offset
		// -15, while a top of 60 gives 0.
		for (int i = 0; i < mList.getChildCount(); i++) {
			View child = mList.getChildAt(i);
			if (child.getTop() >= 0 && child instanceof WrapperView && ((WrapperView) child).header != null
					&& ((WrapperView) child).header.getParent() == child) {
				offset = Math.min(child.getTop() - headerBottom, 0);
				break;
			}
		}
		// A replaced header gets its translation even when the offset is unchanged. The listener
		// receives the push as a positive distance.
		if (offset != mHeaderOffset || replaced) {
			mHeaderOffset = offset;
			mHeader.setTranslationY(offset);
			// Redraws the list so the clip in dispatchDraw follows the new offset.
			mList.invalidate();
			if (mOffsetListener != null) {
				mOffsetListener.onStickyHeaderOffsetChanged(this, mHeader, -offset);
			}
		}
	}

	/** A row of the list: the section header, when the row starts a section, above the item. */
	private static class WrapperView extends LinearLayout {
		View item;
		View header;

		WrapperView(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}
	}

	private class WrapperAdapter extends BaseAdapter {
		private final StickyListHeadersAdapter adapter;

		WrapperAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled WrapperView passes its old item and header views back to the adapter as
			// convert views.
			WrapperView wrapper = convertView instanceof WrapperView ? (WrapperView) convertView
					: new WrapperView(parent.getContext());
			View item = adapter.getView(position, wrapper.item, wrapper);
			// Row 0 always starts a section; a later row starts one when its header id differs
			// from the row before.
			boolean startsSection = position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
			View header = startsSection ? adapter.getHeaderView(position, wrapper.header, wrapper) : null;
			// The wrapper is refilled on each call, header first so it sits above the item in the
			// vertical layout.
			wrapper.removeAllViews();
			if (header != null) {
				// The header view is kept for reuse even while a row shows none.
				wrapper.header = header;
				detach(header);
				wrapper.addView(header);
			}
			wrapper.item = item;
			detach(item);
			wrapper.addView(item);
			return wrapper;
		}

		private void detach(View v) {
			// addView throws when the child already has a parent, so a view the adapter returns
			// while still attached elsewhere is first removed from there.
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
		}
	}
}
