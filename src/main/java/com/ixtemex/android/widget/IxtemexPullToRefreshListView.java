/*
 * Connects a plain ListView to the pull-to-refresh base. The base builds the list from this view's
 * XML attributes and asks the two readiness checks before it lets a pull start at either end.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;

/**
 * A ListView that can be pulled to refresh.
 */
public class IxtemexPullToRefreshListView extends PullToRefreshBase<ListView> {

	public IxtemexPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// An empty list, or one with no rows laid out yet, counts as showing its start, so it can
		// always be pulled down.
		return isFirstItemVisible(getRefreshableView());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// This uses the same rule as the start check: an empty list counts as showing its end.
		return isLastItemVisible(getRefreshableView());
	}
}
