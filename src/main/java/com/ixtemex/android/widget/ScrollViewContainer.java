/*
 * Lays its first two children out as two full-height pages, offset together by moveLen.
 * dispatchTouchEvent watches every gesture before the children see it. When the top page's scroll
 * view is at its end, or the bottom page's is at its start, the finger's movement shifts moveLen
 * instead. On release the container animates to the nearer page, or to the one a fling points at.
 * The listener hears only when the page index actually changes.
 */
package com.ixtemex.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Two pages stacked vertically, each as tall as the container: the first child on top, the
 * second below it. Pulling up past the end of the top page's scroll view slides to the bottom
 * page, pulling down at the start of the bottom page's view slides back.
 */
public class ScrollViewContainer extends RelativeLayout {

	/** smoothContainerScroll argument: slide up to the bottom page. */
	public static final int AUTO_UP = 0;
	/** smoothContainerScroll argument: slide down to the top page. */
	public static final int AUTO_DOWN = 1;

	/**
	 * Pixels the pages must move away from a resting position before the gesture is taken from the
	 * page's own view.
	 */
	private static final int DRAG_CANCEL_DISTANCE = 8;
	/**
	 * Fling speed in pixels per second; below it, release picks the page by position instead of
	 * direction.
	 */
	private static final int FLING_VELOCITY = 500;

	public interface OnScrollStateChangeListener {
		/** Called when the container has moved to the other page. */
		void onChange();
	}

	private View topScrollView;
	private View bottomScrollView;
	private OnScrollStateChangeListener onScrollStateChangeListener;
	/** 0 while the top page shows, 1 while the bottom page shows. */
	private int currentViewIndex;
	/** Offset of the pages: 0 shows the top page, -height the bottom page. */
	private float moveLen;
	/**
	 * Y of the previous event; each move adds only the change since then to moveLen.
	 */
	private float lastY;
	private boolean canPullUp;
	private boolean canPullDown;
	private VelocityTracker velocityTracker;
	private ValueAnimator animator;

	public ScrollViewContainer(Context context) {
		super(context);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The scroll view of the top page; null stops pulling up from it. */
	public void setTopViewListener(View view) {
		topScrollView = view;
	}

	/** The scroll view of the bottom page; null stops pulling down from it. */
	public void setBottomViewListener(View view) {
		bottomScrollView = view;
	}

	public void setOnScrollStateChangeListener(OnScrollStateChangeListener listener) {
		onScrollStateChangeListener = listener;
	}

	public boolean isScrolledToTop() {
		return currentViewIndex == 0;
	}

	/** Slides to the bottom page (AUTO_UP) or back to the top page (AUTO_DOWN). */
	public void smoothContainerScroll(int state) {
		// getMeasuredHeight is 0 before the first measure, so a call made that early slides to
		// offset 0 in both cases.
		slideTo(state == AUTO_UP ? -getMeasuredHeight() : 0);
	}

	private void setCurrentViewIndex(int index) {
		if (currentViewIndex != index) {
			currentViewIndex = index;
			if (onScrollStateChangeListener != null) {
				onScrollStateChangeListener.onChange();
			}
		}
	}

	private void slideTo(final float target) {
		// Cancelling first keeps two animations from writing moveLen at once.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(moveLen, target);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame moves the pages through onLayout, which reads moveLen.
				moveLen = (Float) animation.getAnimatedValue();
				requestLayout();
				// The page index changes only when the slide finishes, so a cancelled slide leaves
				// it as it was.
				if (animation.getAnimatedFraction() >= 1f) {
					setCurrentViewIndex(target == 0 ? 0 : 1);
				}
			}
		});
		animator.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int height = getMeasuredHeight();
		switch (ev.getActionMasked()) {
			// A new touch stops any running slide, so the finger takes over from wherever the
			// pages are.
			case MotionEvent.ACTION_DOWN:
				if (animator != null) {
					animator.cancel();
				}
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				velocityTracker.addMovement(ev);
				lastY = ev.getY();
				updatePullState();
				break;
			case MotionEvent.ACTION_MOVE:
				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}
				// The pull flags are refreshed only at a resting position. Mid-drag they stay as
				// they were, so the drag keeps going even after the inner view's edge state
				// changes.
				if (moveLen == 0 || moveLen == -height) {
					updatePullState();
				}
				boolean dragging = false;
				if (canPullUp && currentViewIndex == 0) {
					// The offset is clamped to [-height, 0], so a drag can never push either page
					// past its rest position.
					moveLen = Math.max(-height, Math.min(0, moveLen + ev.getY() - lastY));
					// On the top page, a drag counts once the pages have moved more than 8 px up.
					dragging = moveLen < -DRAG_CANCEL_DISTANCE;
				} else if (canPullDown && currentViewIndex == 1) {
					moveLen = Math.max(-height, Math.min(0, moveLen + ev.getY() - lastY));
					// On the bottom page, a drag counts once the pages are more than 8 px below
					// -height.
					dragging = moveLen > DRAG_CANCEL_DISTANCE - height;
				}
				lastY = ev.getY();
				// Reaching either end by hand switches the page at once, without waiting for a
				// release.
				if (moveLen == -height) {
					setCurrentViewIndex(1);
				} else if (moveLen == 0) {
					setCurrentViewIndex(0);
				}
				if (dragging) {
					// The page's own view stops scrolling while the pages move.
					ev.setAction(MotionEvent.ACTION_CANCEL);
					requestLayout();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A release at a resting position needs no snap.
				if (moveLen != 0 && moveLen != -height) {
					float velocity = 0;
					if (velocityTracker != null) {
						velocityTracker.addMovement(ev);
						velocityTracker.computeCurrentVelocity(1000);
						velocity = velocityTracker.getYVelocity();
					}
					// A slow release snaps to whichever page is more than half shown: with height
					// 1000 and moveLen -600, -600 <= -500 gives the bottom page. A fast fling
					// follows its direction, where a negative velocity (finger moving up) means
					// the bottom page.
					boolean up = Math.abs(velocity) < FLING_VELOCITY ? moveLen <= -height / 2f : velocity < 0;
					slideTo(up ? -height : 0);
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** A pull may start when the current page's scroll view can go no further that way. */
	private void updatePullState() {
		// canScrollVertically(1) is false when the view cannot scroll further down, meaning it is
		// at its end; canScrollVertically(-1) is false at its start.
		canPullUp = topScrollView != null && !topScrollView.canScrollVertically(1);
		canPullDown = bottomScrollView != null && !bottomScrollView.canScrollVertically(-1);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The superclass lays out all children first. The two pages are then moved, so any further
		// children keep RelativeLayout's placement.
		super.onLayout(changed, l, t, r, b);
		if (getChildCount() < 2) {
			return;
		}
		View top = getChildAt(0);
		View bottom = getChildAt(1);
		// The fractional offset is truncated to whole pixels. The bottom page always starts
		// exactly at the top page's bottom edge.
		int offset = (int) moveLen;
		top.layout(0, offset, top.getMeasuredWidth(), top.getMeasuredHeight() + offset);
		bottom.layout(0, top.getMeasuredHeight() + offset, bottom.getMeasuredWidth(),
				top.getMeasuredHeight() + offset + bottom.getMeasuredHeight());
	}
}
