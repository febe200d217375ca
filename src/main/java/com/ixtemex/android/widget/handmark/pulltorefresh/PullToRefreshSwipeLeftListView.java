/*
 * Adapts PullToRefreshBase to a SwipeLeftListView built from the same XML attributes. A pull from
 * the start is allowed only while the list shows its first item, and a pull from the end only
 * while it shows its last.
 */
package com.ixtemex.android.widget.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtemex.android.widget.SwipeLeftListView;

/**
 * A SwipeLeftListView that can be pulled to refresh.
 */
public class PullToRefreshSwipeLeftListView extends PullToRefreshBase<SwipeLeftListView> {

	public PullToRefreshSwipeLeftListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipeLeftListView createRefreshableView(Context context, AttributeSet attrs) {
		return new SwipeLeftListView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isFirstItemVisible(getRefreshableView());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isLastItemVisible(getRefreshableView());
	}
}
