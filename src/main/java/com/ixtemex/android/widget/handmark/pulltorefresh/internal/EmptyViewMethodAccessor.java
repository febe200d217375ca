package com.ixtemex.android.widget.handmark.pulltorefresh.internal;

import android.view.View;

/**
 * Interface that allows PullToRefreshBase to hide the EmptyView when needed
 * 
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls the *real* setEmptyView implementation for View
	 */
	public void setEmptyViewInternal(View emptyView);

	/**
	 * Allows PullToRefreshBase to include this method to be wrapped
	 */
	public void setEmptyView(View emptyView);

}
