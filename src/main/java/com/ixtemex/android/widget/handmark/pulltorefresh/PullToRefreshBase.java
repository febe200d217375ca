/*
 * Stacks header, refreshable view and footer in a vertical LinearLayout, with negative padding
 * hiding the header and footer outside the view's bounds. onInterceptTouchEvent takes over a
 * vertical drag once the subclass reports the content at its start or end. pullEvent then scrolls
 * this whole layout by half the finger's travel and moves the state between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH. Releasing in the release state with a listener set goes to REFRESHING, which
 * scrolls to keep the loading layout shown and calls the listener. Otherwise the release resets
 * and scrolls back to 0.
 */
package com.ixtemex.android.widget.handmark.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.handmark.pulltorefresh.internal.AnimLoadingLayout;
import com.ixtemex.android.widget.handmark.pulltorefresh.internal.FlyLoadingLayout;
import com.ixtemex.android.widget.handmark.pulltorefresh.internal.LoadingLayout;

/**
 * Wraps a scrolling view between a loading header and footer (hidden by negative padding); a
 * pull past the header's height at the view's start (or the footer's at its end) and a release
 * call the refresh listener, and onRefreshComplete hides the header again.
 * Layout attributes: ptrMode (disabled, pullFromStart, pullFromEnd, both) and
 * ptrAnimationStyle (anim, the courier header; fly, the plane header).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Scroll distance is the finger's travel divided by this, so the content follows at half
	 * speed.
	 */
	static final float FRICTION = 2.0f;
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		/**
		 * Values 0, 2 and 3 map to DISABLED, PULL_FROM_END and BOTH; 1, and any unknown value, map
		 * to PULL_FROM_START.
		 */
		static Mode mapIntToValue(int modeInt) {
			switch (modeInt) {
				case 0:
					return DISABLED;
				case 2:
					return PULL_FROM_END;
				case 3:
					return BOTH;
				default:
					return PULL_FROM_START;
			}
		}

		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum Orientation {
		VERTICAL
	}

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Tells a pull down at the start from a pull up at the end. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	private final Mode mMode;
	/**
	 * Which end the current or last pull came from; it picks the loading layout, the scroll
	 * direction and the listener callback.
	 */
	private Mode mCurrentMode;
	private State mState = State.RESET;
	private final int mTouchSlop;
	private float mLastMotionX, mLastMotionY, mInitialMotionY;
	private boolean mIsBeingDragged;
	private ValueAnimator mScrollAnimator;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 1));
		// BOTH and DISABLED start by treating pulls as from the start; the first real pull decides
		// the end.
		mCurrentMode = mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
		// Style value 1 selects the fly layout; any other value selects the anim layout.
		boolean fly = a.getInteger(R.styleable.PullToRefresh_ptrAnimationStyle, 0) == 1;

		// The inner view takes the XML attributes (divider, scrollbars...) but is always shown:
		// the visibility of the whole belongs to this view.
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableView.setVisibility(View.VISIBLE);
		FrameLayout wrapper = new FrameLayout(context);
		// The wrapper FrameLayout is the middle child; its weight of 1 lets it take all the height
		// the header and footer leave.
		wrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		mHeaderLayout = createLoadingLayout(context, Mode.PULL_FROM_START, fly, a);
		// Both loading layouts are always created, even for a mode that hides one of them.
		mFooterLayout = createLoadingLayout(context, Mode.PULL_FROM_END, fly, a);
		a.recycle();

		// super.addView goes past this class's own addView, which would otherwise put the header
		// and footer inside the refreshable view.
		super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(wrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mHeaderLayout.setVisibility(mMode.showHeaderLoadingLayout() ? View.VISIBLE : View.GONE);
		mFooterLayout.setVisibility(mMode.showFooterLoadingLayout() ? View.VISIBLE : View.GONE);
	}

	private LoadingLayout createLoadingLayout(Context context, Mode mode, boolean fly, TypedArray a) {
		return fly ? new FlyLoadingLayout(context, mode, Orientation.VERTICAL, a)
				: new AnimLoadingLayout(context, mode, Orientation.VERTICAL, a);
	}

	/** Creates the scrolling view; it receives this view's XML attributes. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very start, so a pull down may begin. */
	protected abstract boolean isReadyForPullStart();

	/** True when the refreshable view shows its very end, so a pull up may begin. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		// Only one listener kind is kept; setting one clears the other.
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/** Ends the refresh; the loading layout decides when the view returns to rest. */
	public final void onRefreshComplete() {
		// Outside the refreshing state this call does nothing.
		if (isRefreshing()) {
			currentLoadingLayout().refreshComplete(this);
		}
	}

	public final void setState(State state) {
		mState = state;
		switch (state) {
			case RESET:
				// Resetting clears the drag flag as well, so an interrupted drag cannot continue
				// after a reset.
				mIsBeingDragged = false;
				mHeaderLayout.reset();
				mFooterLayout.reset();
				smoothScrollTo(0);
				break;
			case PULL_TO_REFRESH:
				currentLoadingLayout().pullToRefresh();
				break;
			case RELEASE_TO_REFRESH:
				currentLoadingLayout().releaseToRefresh();
				break;
			case REFRESHING:
				currentLoadingLayout().refreshing();
				// A negative scroll shows the header above the content and a positive one shows
				// the footer; for example, a 100 px header is held at scrollY -100 while
				// refreshing.
				smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout.getContentSize()
						: -mHeaderLayout.getContentSize());
				// The listener is called once the state is REFRESHING, so isRefreshing is already
				// true inside the callback.
				callRefreshListener();
				break;
		}
	}

	private LoadingLayout currentLoadingLayout() {
		return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
	}

	private void callRefreshListener() {
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mCurrentMode == Mode.PULL_FROM_END) {
				mOnRefreshListener2.onPullUpToRefresh(this);
			} else {
				mOnRefreshListener2.onPullDownToRefresh(this);
			}
		}
	}

	/** Children declared inside this view in XML go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Hides header and footer just outside the visible area; the refreshable view fills it.
		int top = mHeaderLayout.getVisibility() == View.VISIBLE ? mHeaderLayout.getMeasuredHeight() : 0;
		int bottom = mFooterLayout.getVisibility() == View.VISIBLE ? mFooterLayout.getMeasuredHeight() : 0;
		// Padding is changed only when it differs, so the resize this triggers does not set it
		// again in a loop.
		if (getPaddingTop() != -top || getPaddingBottom() != -bottom) {
			setPadding(getPaddingLeft(), -top, getPaddingRight(), -bottom);
			// The new layout pass is posted so it runs after the current one, rather than being
			// requested from inside it.
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	private boolean isReadyForPull() {
		// Each end counts only when the mode allows pulling from that end.
		return (mMode.showHeaderLoadingLayout() && isReadyForPullStart())
				|| (mMode.showFooterLoadingLayout() && isReadyForPullEnd());
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED) {
			return false;
		}
		int action = event.getActionMasked();
		// The end of a gesture is never intercepted; onTouchEvent handles the release of a drag
		// that was taken over.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		// Once a drag is taken over, every further event of the gesture comes to onTouchEvent.
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				// The content stays put while refreshing.
				if (isRefreshing()) {
					// Intercepting every move while refreshing keeps the content from scrolling
					// until onRefreshComplete.
					return true;
				}
				if (isReadyForPull()) {
					float y = event.getY(), x = event.getX();
					float diff = y - mLastMotionY;
					float absDiff = Math.abs(diff);
					// The move must pass the touch slop and be more vertical than horizontal,
					// measured from the down position, before a pull can start.
					if (absDiff > mTouchSlop && absDiff > Math.abs(x - mLastMotionX)) {
						// A downward move (diff >= 1) pulls the header and an upward one (diff <=
						// -1) the footer, each only if the content is still at that end.
						if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
							mLastMotionY = y;
							mIsBeingDragged = true;
							mCurrentMode = Mode.PULL_FROM_START;
						} else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
							mLastMotionY = y;
							mIsBeingDragged = true;
							mCurrentMode = Mode.PULL_FROM_END;
						}
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					// Both the initial and the last Y are set here; pullEvent measures the pull
					// from mInitialMotionY.
					mLastMotionY = mInitialMotionY = event.getY();
					mLastMotionX = event.getX();
					mIsBeingDragged = false;
				}
				break;
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED) {
			return false;
		}
		if (isRefreshing()) {
			// Touches while refreshing are consumed, so neither a new pull nor the content reacts.
			return true;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (mIsBeingDragged) {
					mLastMotionY = event.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					mLastMotionY = mInitialMotionY = event.getY();
					// Claiming the down event when a pull is possible makes this view receive the
					// moves that follow.
					return true;
				}
				return false;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					// Without a listener the release state only bounces back, because nothing
					// would end the refresh.
					if (mState == State.RELEASE_TO_REFRESH
							&& (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
						setState(State.REFRESHING);
					} else {
						setState(State.RESET);
					}
					return true;
				}
				break;
		}
		return false;
	}

	/** Follows the finger at half its speed and switches between pull and release states. */
	private void pullEvent() {
		int newScroll;
		int itemDimension;
		if (mCurrentMode == Mode.PULL_FROM_END) {
			// A pull from the end can only scroll positive and one from the start only negative,
			// so dragging back past the start point stops at 0.
			newScroll = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
			itemDimension = mFooterLayout.getContentSize();
		} else {
			// For example, a 250 px downward drag gives (-250) / 2 = -125.
			newScroll = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
			itemDimension = mHeaderLayout.getContentSize();
		}
		// The scroll is capped at half the view's height in either direction.
		int maximumPullScroll = Math.round(getHeight() / FRICTION);
		newScroll = Math.max(-maximumPullScroll, Math.min(maximumPullScroll, newScroll));
		scrollTo(0, newScroll);

		// With a zero content size or no movement, the state and the loading layout are left
		// alone.
		if (newScroll != 0 && itemDimension > 0) {
			currentLoadingLayout().onPull(Math.abs(newScroll) / (float) itemDimension);
			// The release state is reached only from PULL_TO_REFRESH: with a 100 px header,
			// scrolling to -80 sets PULL_TO_REFRESH, and going on to -125 turns it into
			// RELEASE_TO_REFRESH; dropping back to 100 or less returns to PULL_TO_REFRESH.
			if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScroll)) {
				setState(State.PULL_TO_REFRESH);
			} else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScroll)) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	private void smoothScrollTo(int y) {
		// A running animation is always cancelled first, even when no new one starts because the
		// view is already at the target.
		if (mScrollAnimator != null) {
			mScrollAnimator.cancel();
		}
		if (getScrollY() == y) {
			return;
		}
		mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
		mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
		mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		mScrollAnimator.start();
	}

	/** True when the list shows its first row with that row's top edge in view. */
	protected static boolean isFirstItemVisible(AbsListView list) {
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// The first row counts only if its top edge is not above the list's top padding, meaning
		// it has not been scrolled partly out of view.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/** True when the list shows its last row with that row's bottom edge in view. */
	protected static boolean isLastItemVisible(AbsListView list) {
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// The last adapter row must be laid out, and its bottom edge must lie within the list's
		// bottom padding.
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
