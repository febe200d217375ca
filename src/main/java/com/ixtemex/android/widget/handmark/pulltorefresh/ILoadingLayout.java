package com.ixtemex.android.widget.handmark.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface that defines Loading Layout features. Loading Layouts have a state,
 * which can be changed by calling the various interface methods, to display
 * different things to the user.
 * 
 */
public interface ILoadingLayout {
	/**
	 * Set the label shown when the user has pulled the Loading Layout enough to
	 * refresh.
	 * 
	 * @param releaseLabel
	 * @see {@link #setPullLabel(CharSequence)},
	 * @see {@link #setRefreshingLabel(CharSequence)}
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the label shown when the user is pulling, and hasn't pulled far
	 * enough to refresh yet.
	 * 
	 * @param pullLabel
	 * @see {@link #setReleaseLabel(CharSequence)},
	 *      {@link #setRefreshingLabel(CharSequence)}
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set the label shown when the Loading Layout is in the Refreshing State.
	 * 
	 * @param refreshingLabel
	 * @see {@link #setReleaseLabel(CharSequence)},
	 *      {@link #setPullLabel(CharSequence)}
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the loading Dawable to display at the top
	 * 
	 */
	public void setLoadingDrawable(Drawable drawable);

	// 刷新时间
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * Typeface for the header labels.
	 */
	public void setTextTypeface(Typeface tf);
}
