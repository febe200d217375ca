/*
 * Gives the pull-to-refresh base a ListenableScrollView and tells it whether the scroll offset is
 * at the top or the bottom of the content.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;

/**
 * A ListenableScrollView that can be pulled to refresh; the children written inside it in XML
 * go into the scroll view.
 */
public class IxtemexPullToRefreshScrollView extends PullToRefreshBase<ListenableScrollView> {

	public IxtemexPullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListenableScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListenableScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Only an offset of exactly 0 allows a pull from the start.
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListenableScrollView scrollView = getRefreshableView();
		View child = scrollView.getChildAt(0);
		// With no child there is nothing to scroll, so the end counts as reached. Otherwise the
		// end is reached once scrollY is at least the child's height minus the view's height; for
		// example, a 1500 px child in a 600 px view is at its end from scrollY 900.
		return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
	}
}
