/*
 * Drives the header or footer shown while a PullToRefreshBase is pulled. Each public state call
 * (pullToRefresh, releaseToRefresh, refreshing, reset) first puts the matching stored label into
 * the main text, then hands over to an abstract hook so a subclass can change the image.
 * refreshing and reset also start and stop the image when it is an AnimationDrawable. The
 * constructor inflates the layout, finds the child views, loads the default labels and image, and
 * ends in the reset state.
 */
package com.ixtemex.android.widget.handmark.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.handmark.pulltorefresh.ILoadingLayout;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;

/**
 * The header (or footer) of a PullToRefreshBase: an image, a progress view and two labels that
 * follow the pull state; subclasses animate the image in the *Impl callbacks.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

	protected final View mInnerLayout;
	protected final ImageView mHeaderImage;
	protected final View mHeaderProgress;
	protected final TextView mHeaderText;
	protected final TextView mSubHeaderText;
	protected final PullToRefreshBase.Mode mMode;
	protected final PullToRefreshBase.Orientation mScrollDirection;

	/**
	 * Texts that the state calls put into mHeaderText. The setters below only store them, so a
	 * change shows at the next state call, not in the text already on screen.
	 */
	private CharSequence mPullLabel;
	private CharSequence mRefreshingLabel;
	private CharSequence mReleaseLabel;

	public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
			PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context);
		mMode = mode;
		mScrollDirection = scrollDirection;
		// Inflation must come first, because the findViewById calls below look for the views it
		// adds to this layout.
		LayoutInflater.from(context).inflate(getLoadingLayoutResId(), this);

		mInnerLayout = findViewById(R.id.fl_inner);
		mHeaderText = (TextView) findViewById(R.id.pull_to_refresh_text);
		mSubHeaderText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
		mHeaderImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
		mHeaderProgress = findViewById(R.id.pull_to_refresh_progress);

		// A header keeps its content at its bottom edge, next to the list; a footer at its top.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInnerLayout.getLayoutParams();
		lp.gravity = mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM;

		// The labels are loaded before reset(), which reads mPullLabel.
		mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
		mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
		mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);

		// getDefaultDrawableResId and onLoadingDrawableSet run here, before the subclass
		// constructor body, so neither may rely on fields the subclass sets.
		setLoadingDrawable(context.getResources().getDrawable(getDefaultDrawableResId()));
		reset();
	}

	/** The layout inflated into this view; it holds fl_inner and the pull_to_refresh_* views. */
	protected int getLoadingLayoutResId() {
		return R.layout.pull_to_refresh_header_vertical;
	}

	/** The height a pull must pass before a release refreshes. */
	public final int getContentSize() {
		return mInnerLayout.getHeight();
	}

	public final void onPull(float scaleOfLayout) {
		onPullImpl(scaleOfLayout);
	}

	public final void pullToRefresh() {
		mHeaderText.setText(mPullLabel);
		pullToRefreshImpl();
	}

	public final void releaseToRefresh() {
		mHeaderText.setText(mReleaseLabel);
		releaseToRefreshImpl();
	}

	public final void refreshing() {
		mHeaderText.setText(mRefreshingLabel);
		refreshingImpl();
		// A frame animation plays only while refreshing; reset stops it again.
		if (mHeaderImage.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) mHeaderImage.getDrawable()).start();
		}
	}

	public final void reset() {
		mHeaderText.setText(mPullLabel);
		mHeaderImage.setVisibility(View.VISIBLE);
		if (mHeaderImage.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) mHeaderImage.getDrawable()).stop();
		}
		resetImpl();
		// The sub label shows only while it holds text, such as a non-empty label from
		// setLastUpdatedLabel.
		mSubHeaderText.setVisibility(TextUtils.isEmpty(mSubHeaderText.getText()) ? View.GONE : View.VISIBLE);
	}

	/** Called when the refresh has finished. */
	public final void refreshComplete(PullToRefreshBase<?> pullToRefreshBase) {
		refreshCompleteImpl(pullToRefreshBase);
	}

	/** Returns the view to rest at once; a subclass may first play an animation. */
	protected void refreshCompleteImpl(PullToRefreshBase pullToRefreshBase) {
		pullToRefreshBase.setState(PullToRefreshBase.State.RESET);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubHeaderText.setText(label);
		mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void setLoadingDrawable(Drawable imageDrawable) {
		mHeaderImage.setImageDrawable(imageDrawable);
		onLoadingDrawableSet(imageDrawable);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		// Only the main label takes the typeface; the sub label keeps its own.
		mHeaderText.setTypeface(tf);
	}

	protected abstract int getDefaultDrawableResId();

	protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

	protected abstract void onPullImpl(float scaleOfLayout);

	protected abstract void pullToRefreshImpl();

	protected abstract void refreshingImpl();

	protected abstract void releaseToRefreshImpl();

	protected abstract void resetImpl();
}
