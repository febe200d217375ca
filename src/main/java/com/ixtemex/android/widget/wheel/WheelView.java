/*
 * Picks one item from a WheelViewAdapter by vertical dragging. The rows near the current item are
 * built into itemsLayout, which is never attached as a child: it is measured and laid out by hand
 * and drawn in onDraw, centred on the current row and shifted by scrollingOffset. Drags go through
 * the GestureDetector to doScroll, while flings and the final snap run on the Scroller, stepped
 * once per frame by stepScroller. Each scroll ends in justify, which snaps to the nearest row, and
 * then in finishScrolling.
 */
package com.ixtemex.android.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.ixtemex.android.widget.wheel.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: the adapter's rows are stacked in a LinearLayout, the current item is
 * drawn centred, and drags and flings move it, snapping to a row when the scroll ends.
 */
public class WheelView extends View {

    /**
     * Length of the snap to the nearest row, in milliseconds.
     */
    private static final int SCROLLING_DURATION = 400;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    /** Space left and right of the rows, in pixels. */
    private int itemPadding;
    /** Shift of the rows from their resting place, less than one row height. */
    private int scrollingOffset;
    /**
     * Set from the first drag or fling until finishScrolling, so each scroll sends one started and
     * one finished event.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the Scroller runs a snap from justify rather than a fling, so the snap's end
     * finishes the scroll instead of snapping again.
     */
    private boolean justifying;

    /** The rows around the current item; firstItem is the index of its first row. */
    private final LinearLayout itemsLayout;
    private int firstItem;
    /**
     * Set when the rows may no longer match currentItem, the adapter or the sizes; the next
     * measure or draw rebuilds them.
     */
    private boolean itemsDirty = true;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller Y at the previous frame. Flings and snaps both start at 0, so it is reset before
     * each one.
     */
    private int lastScrollY;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Example: at density 2 the default padding is 10 px.
        itemPadding = (int) (5 * context.getResources().getDisplayMetrics().density);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous finger Y minus the new one, so its negation moves the
                // rows with the finger: dragging down gives a positive delta.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                justifying = false;
                lastScrollY = 0;
                // The fling runs from 0 against the velocity, so the deltas in stepScroller get
                // the same sign as a drag. The half-range bounds leave it in effect unlimited.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                runScroller();
                return true;
            }
        });
        // With long press on, a finger held still would count as a long press, and later moves
        // would no longer reach onScroll.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public void setItemPadding(int padding) {
        itemPadding = padding;
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at once; an index outside the adapter is ignored.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            itemsDirty = true;
            invalidate();
            // Listeners are called over a copy, so one may add a listener during the callback.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    /**
     * Rebuilds the rows from the adapter on the next draw, e.g. after the adapter's row colours
     * changed; clearCaches also drops the scroll offset.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            scrollingOffset = 0;
        }
        itemsDirty = true;
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            return itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        // Before any row is measured, the view's height is shared among the visible rows; the max
        // avoids a division by zero when visibleItems is 0.
        return getHeight() / Math.max(1, visibleItems);
    }

    private void rebuildItems(int width) {
        itemsDirty = false;
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        // One spare row on each side covers a partly scrolled wheel.
        int half = visibleItems / 2 + 1;
        // Example: 5 visible rows give half 3, so current item 1 of 10 builds rows 0 to 4, with
        // firstItem 0.
        firstItem = Math.max(0, currentItem - half);
        int last = Math.min(count - 1, currentItem + half);
        for (int i = firstItem; i <= last; i++) {
            View row = viewAdapter.getItem(i, null, itemsLayout);
            if (row != null) {
                itemsLayout.addView(row);
            }
        }
        layoutItems(width);
    }

    private void layoutItems(int width) {
        // Rows get the content width less itemPadding on both sides, never below 0. They are laid
        // out at 0,0 because onDraw places them with the canvas.
        int w = Math.max(0, width - getPaddingLeft() - getPaddingRight() - 2 * itemPadding);
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight() + 2 * itemPadding;
        }
        rebuildItems(width);
        // Example: 40 px rows, 5 visible and no padding ask for 200 px, which resolveSize bounds
        // by the parent's spec.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutItems(right - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsDirty) {
            rebuildItems(getWidth());
        }
        if (itemsLayout.getChildCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        // Centres the current row, then shifts all rows by the scroll offset.
        int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
        // Example: 40 px rows in a 200 px view, with currentItem 5 and firstItem 2, give top 120 -
        // 80 = 40. After the translation, the current row's top is at 80, centred.
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft() + itemPadding, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes the touch but does not move.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch-down stops a running fling or snap. stepScroller then posts no more frames,
            // since computeScrollOffset returns false.
            scroller.forceFinished(true);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        // The detector runs first because a fling starts inside it on the up event. A running
        // Scroller ends in its own snap, so justify runs here only when none is running.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            stepScroller();
        }
    };

    private void runScroller() {
        // Keeps only one chain of frame callbacks running.
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** Applies one frame of a fling or snap; at its end snaps to a row, then ends the scroll. */
    private void stepScroller() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            // The Scroller gives absolute positions, so only the change since the previous frame
            // is passed to doScroll.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
                // A fling that ran into the first or last item stops there.
                if (scrollingOffset == 0 && ((delta > 0 && currentItem == 0)
                        || (delta < 0 && currentItem == getItemsCount() - 1))) {
                    scroller.forceFinished(true);
                }
            }
            // When the run is done, a fling snaps to a row and a snap ends the scroll.
            if (!scroller.isFinished()) {
                postOnAnimation(scrollStep);
            } else if (justifying) {
                finishScrolling();
            } else {
                justify();
            }
        }
    }

    /**
     * Shifts the rows by delta pixels, changing the current item once a whole row has passed;
     * the wheel does not scroll past its first or last item.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        if (itemHeight == 0 || count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so offsets of either sign count only whole rows.
        // Example: 50 px rows, currentItem 5, offset 0 and delta 120 give passed 2, item 3 and
        // offset 20.
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        // Past the ends, the move is cut to the rows available. From item 1, the same delta gives
        // passed 1, item 0 and offset 70, which the check below sets to 0.
        if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
        }
        // setCurrentItem zeroes scrollingOffset, so the value is saved here and reduced by the
        // rows passed afterwards.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - passed * itemHeight;
        if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
    }

    /** Scrolls to the nearest row, or ends the scroll when the wheel already rests on one. */
    private void justify() {
        int itemHeight = getItemHeight();
        int distance = scrollingOffset;
        // Example: 50 px rows and offset 30, more than half a row, give distance -20. The Scroller
        // runs from 0 to -20, stepScroller feeds +20 to doScroll, and the wheel lands one item
        // earlier with offset 0. An offset of 10 gives distance 10 and settles back on the same
        // item.
        if (distance > itemHeight / 2 && currentItem > 0) {
            distance -= itemHeight;
        } else if (distance < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
            distance += itemHeight;
        }
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SCROLLING_DURATION);
        runScroller();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
