/*
 * Extends ViewPager with a timed auto-advance. A self-reposting task on the main-thread handler
 * moves one page per interval and jumps back to the first page after the last. startAutoScroll and
 * stopAutoScroll switch it on and off. Touch handling pauses scrolling on finger down and restarts
 * it on up or cancel. The attach and detach callbacks keep posting tied to the window. In border
 * mode 2, move events let the parent take a swipe that runs past either end page.
 */
package com.evrozo.framework.core.widget.autosrcollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval while auto scroll is on, wrapping from the
 * last page to the first. A touch pauses the scrolling until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Border mode that hands a swipe past the first or last page to the parent. */
    private static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    /**
     * The delay in ms between page moves; a new value takes effect at the next repost.
     */
    private long interval = 1500;
    private int slideBorderMode = 0;
    private boolean autoScroll = false;
    /**
     * Records that a touch, not the caller, stopped the scrolling, so only that pause is undone on
     * finger up.
     */
    private boolean pausedByTouch = false;
    /**
     * The x of the last ACTION_DOWN; move events measure the swipe direction from it.
     */
    private float downX;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The task reposts itself after each move, which keeps the timer running until its callbacks
     * are removed.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 0 keeps the swipe in the pager; 2 lets the parent take a swipe past either end.
     */
    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing pending posts first keeps at most one task queued, so repeated starts do not
        // speed up paging.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nothing to advance to, but the task still reposts.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            // The jump back from the last page to page 0 is done without animation.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            if (autoScroll) {
                pausedByTouch = true;
                // stopAutoScroll clears autoScroll, so pausedByTouch is what remembers that
                // scrolling must resume.
                stopAutoScroll();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        } else if (action == MotionEvent.ACTION_MOVE && slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            int current = getCurrentItem();
            float dx = ev.getX() - downX;
            // Past the first page to the right, or past the last page to the left: the parent may
            // take the swipe.
            boolean atBorder = count == 0 || (current == 0 && dx > 0) || (current == count - 1 && dx < 0);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(!atBorder);
            }
        }
        // The event always reaches ViewPager afterwards, so paging by hand still works.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            // autoScroll survives a detach, so a pager re-added to a window resumes its timer.
            startAutoScroll();
        }
    }

    /**
     * A detached pager stops posting; it resumes when attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Only the posts are removed; autoScroll stays set for the next onAttachedToWindow.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
