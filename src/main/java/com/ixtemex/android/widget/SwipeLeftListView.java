/*
 * Decides each gesture once it passes the touch slop. A mostly horizontal move on a swipeable row
 * scrolls that row's content left, by at most rightViewWidth; anything else goes to the list as
 * usual. mShownView tracks the one open row. A touch that lands anywhere but its revealed area
 * closes that row and swallows the rest of the gesture. On release a row snaps open or shut
 * depending on whether it is more than half revealed.
 */
package com.ixtemex.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.ixtemex.android.R;

/**
 * A ListView whose rows slide left to reveal a right-hand view of rightViewWidth pixels (laid
 * out past the row's right edge). Only rows tagged R.id.swipeable = true slide; a touch
 * elsewhere closes the open row.
 */
public class SwipeLeftListView extends ListView {

	private static final int ANIMATION_DURATION = 200;

	private int mRightViewWidth;
	private final int mTouchSlop;
	private float mDownX, mDownY;
	private View mTouchedView;
	/**
	 * The row currently left open, or null. At most one row is open at a time.
	 */
	private View mShownView;
	private boolean mDecided;
	private boolean mSwiping;
	/** The gesture only closed the open row and goes no further. */
	private boolean mConsumed;

	public SwipeLeftListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// A recycled row comes back closed.
		setRecyclerListener(new RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				// Recycled rows are scrolled back, so a reused view never appears half open for
				// another item.
				view.scrollTo(0, 0);
				if (view == mShownView) {
					mShownView = null;
				}
			}
		});
	}

	public void setRightViewWidth(int width) {
		mRightViewWidth = width;
	}

	/** Closes every row at once. */
	public void resetLayout() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).scrollTo(0, 0);
		}
		mShownView = null;
	}

	private boolean isSwipeable(View row) {
		// A width of 0 turns swiping off for every row, whatever the row's tag says.
		return row != null && mRightViewWidth > 0 && Boolean.TRUE.equals(row.getTag(R.id.swipeable));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mDecided = false;
				mSwiping = false;
				mConsumed = false;
				int position = pointToPosition((int) mDownX, (int) mDownY);
				// pointToPosition gives an adapter position; subtracting the first visible
				// position turns it into a child index.
				mTouchedView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
				if (mShownView != null) {
					// The revealed view sits in the rightmost rightViewWidth pixels of the open
					// row, because the row's content is scrolled left by that much.
					boolean onRightView = mTouchedView == mShownView && mDownX >= getWidth() - mRightViewWidth;
					if (!onRightView) {
						// Any touch but one on the revealed view just closes the open row.
						slideTo(mShownView, 0);
						mShownView = null;
						mConsumed = true;
						// The list never receives this down event, so the closing tap cannot also
						// click a row.
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Moves and the release of a gesture that closed a row are all swallowed.
				if (mConsumed) {
					return true;
				}
				float dx = ev.getX() - mDownX;
				float dy = ev.getY() - mDownY;
				if (!mDecided && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
					mDecided = true;
					// Only a mostly horizontal move can swipe, and the choice is fixed for the
					// rest of the gesture.
					mSwiping = Math.abs(dx) > Math.abs(dy) && isSwipeable(mTouchedView);
					if (mSwiping) {
						// The row and the list stop handling this gesture; the parent may not take it.
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.dispatchTouchEvent(cancel);
						cancel.recycle();
						if (getParent() != null) {
							getParent().requestDisallowInterceptTouchEvent(true);
						}
					}
				}
				if (mSwiping) {
					// Dragging an already-open row starts from fully open, so a rightward move
					// closes it.
					int start = mTouchedView == mShownView ? mRightViewWidth : 0;
					// Moving the finger left (dx < 0) raises the scroll offset. For example, with
					// width 200 on a closed row, dx = -150 gives 150, clamped to [0, 200].
					int x = (int) Math.max(0, Math.min(mRightViewWidth, start - dx));
					// mTouchedView is not null here, because isSwipeable returns false for a null
					// row.
					mTouchedView.scrollTo(x, 0);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mConsumed) {
					return true;
				}
				if (mSwiping) {
					mSwiping = false;
					// Past half the width the row snaps open; otherwise it shuts. For example,
					// with width 200, a release at 150 opens it and one at 90 closes it.
					if (mTouchedView.getScrollX() > mRightViewWidth / 2) {
						slideTo(mTouchedView, mRightViewWidth);
						// Opening one row does not close a previously open one here. An earlier
						// open row was already closed by this gesture's down event unless it is
						// this same row.
						mShownView = mTouchedView;
					} else {
						slideTo(mTouchedView, 0);
						if (mShownView == mTouchedView) {
							mShownView = null;
						}
					}
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void slideTo(final View row, int x) {
		// The animation starts from the row's current offset, so a partly dragged row continues
		// smoothly from where it is.
		ValueAnimator animator = ValueAnimator.ofInt(row.getScrollX(), x);
		animator.setDuration(ANIMATION_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				row.scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		animator.start();
	}
}
