/*
 * Shows a plain adapter either as an ordinary list or, in GRID mode, wrapped so that each list row
 * holds numColumns items side by side. Column count and spacings are read from XML attributes in
 * the constructor. setAdapterByDisPlayMode wraps the adapter in GridViewAdapter, copies those
 * values and any grid listeners into it, and then installs it. The wrapper reports ceil(items /
 * columns) rows and builds each row as a horizontal LinearLayout whose children come from the
 * wrapped adapter, tagging each child with its item index so clicks report that index. Because
 * observer registration is forwarded to the wrapped adapter, notifying that adapter refreshes the
 * grid.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixtemex.android.R;

public class GridableListView extends ListView {

    /**
     * Set only in GRID mode; getChildAtRoot and notifyGridViewAdapterChanged act through it.
     */
    private GridViewAdapter mAdapter;
    private Context mContext;
    private OnGridItemClickListener mOnGridItemClickListener;
    private OnGridItemLongClickListener mOnGridItemLongClickListener;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private int leftSpacing = 0;
    private int rightSpacing = 0;
    private int numColumns = 1;

    public GridableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GridableListView);
        horizontalSpacing = array.getDimensionPixelSize(R.styleable.GridableListView_android_horizontalSpacing, 0);
        verticalSpacing = array.getDimensionPixelSize(R.styleable.GridableListView_android_verticalSpacing, 0);
        leftSpacing = array.getDimensionPixelSize(R.styleable.GridableListView_leftSpacing, 0);
        rightSpacing = array.getDimensionPixelSize(R.styleable.GridableListView_rightSpacing, 0);
        // Defaults to one column, in which case the wrapper maps rows to items one to one.
        numColumns = array.getInt(R.styleable.GridableListView_android_numColumns, 1);
        array.recycle();
    }

    public void setAdapterByDisPlayMode(BaseAdapter adaper, DisPlayMode mode) {
        // mode must not be null, since equals is called on it.
        if (mode.equals(DisPlayMode.GRID)) {
            // Each GRID call builds a new wrapper; its columns, spacings and listeners are filled
            // in before it is handed to the list.
            mAdapter = new GridViewAdapter<BaseAdapter>(mContext, adaper);
            initForGridViewAdapter();
            super.setAdapter(mAdapter);
        } else {
            // In LIST mode the grid click listeners are not attached; item clicks go through the
            // ListView's own listeners.
            super.setAdapter(adaper);
        }
    }

    /**
     * 如果是GRID显示模式，datachanged后需要手动start new adaper
     */
    public void notifyGridViewAdapterChanged() {
        if (mAdapter != null) {
            // The ListView's observer sits on the wrapped adapter, so this one notification makes
            // the list recount and rebind its rows.
            mAdapter.getWrappedAdapter().notifyDataSetChanged();
        }
    }

    private void initForGridViewAdapter() {
        mAdapter.setNumColumns(numColumns);

        mAdapter.setHorizontalSpacing(horizontalSpacing);
        mAdapter.setVerticalSpacing(verticalSpacing);

        mAdapter.setLeftSpacing(leftSpacing);
        mAdapter.setRightSpacing(rightSpacing);

        // Listeners set before the adapter was chosen are applied here; ones set later arrive
        // through the setters.
        if (mOnGridItemClickListener != null) {
            mAdapter.setOnItemClickListener(mOnGridItemClickListener);
        }

        if (mOnGridItemLongClickListener != null) {
            mAdapter.setOnItemLongClickListener(mOnGridItemLongClickListener);
        }

    }

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.mOnGridItemClickListener = listener;
        // Passed to an existing wrapper too, but only rows bound after this call get the click
        // handler.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(mOnGridItemClickListener);
        }
    }

    public void setOnGridItemLongClickListener(OnGridItemLongClickListener listener) {
        this.mOnGridItemLongClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemLongClickListener(mOnGridItemLongClickListener);
        }
    }

    public View getChildAtRoot(int realPos) {
        // realPos is the index in the wrapped adapter, not the list row.
        return mAdapter.getChildAtRoot(this, realPos);
    }

    public static enum DisPlayMode {
        LIST, GRID
    }

    public static interface OnGridItemClickListener {
        public void onItemClick(int realPos);
    }

    public static interface OnGridItemLongClickListener {
        public void onItemLongClick(int realPos);
    }

    /**
     * Presents the wrapped adapter as one row per list position. It keeps its own copies of the
     * spacings and listeners, which the outer view pushes in through setters.
     */
    private class GridViewAdapter<T extends BaseAdapter> extends BaseAdapter implements OnClickListener, OnLongClickListener {

        /**
         * Tag keys for the row index and the item index stored on each item view.
         */
        private static final int item_pos = -100;
        private static final int item_real_pos = -101;
        private Context mContext;
        private T mAdapter = null;
        private int mColumns = 1;
        private int horizontalSpacing = 0;
        private int verticalSpacing = 0;
        private int leftSpacing = 0;
        private int rightSpacing = 0;
        private OnGridItemClickListener mGridClickListener;
        private OnGridItemLongClickListener mGridLongClickListener;

        public GridViewAdapter(Context context, T adapter) {
            this.mContext = context;
            this.mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // With one column each list position is one item, so row index and item index are the
            // same.
            if (mColumns == 1) {
                view = mAdapter.getView(position, convertView, parent);
                setOnItemClickListenerIfNeed(view, position, position);
                setOnItemLongClickListenerIfNeed(view, position, position);
            } else {
                view = bindGridView(position, convertView, parent);
            }

            return view;
        }

        /**
         * Returns null when the item's row is not among the list's current children, for example
         * when it is scrolled off screen.
         */
        private View getChildAtRoot(ListView listView, int realPos) {
            // Maps an item index to a row and column: with 3 columns item 7 is row 2, column 1.
            // The row is then offset by header views and the first visible position to find its child.
            int rootPos = realPos / mColumns + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
            int index = realPos % mColumns;
            ViewGroup rootView = (ViewGroup) listView.getChildAt(rootPos);
            return rootView == null ? null : rootView.getChildAt(index);
        }

        protected View bindGridView(int position, View convertView, ViewGroup parent) {
            ViewGroup group;
            // A recycled row is reused. A new row is made neither clickable nor focusable, so
            // touches reach the item views inside it.
            if (convertView != null && (convertView instanceof ViewGroup)) {
                group = (ViewGroup) convertView;
            } else {
                group = createRoot();
                group.setClickable(false);
                group.setFocusable(false);
            }
            return bindView(group, position);
        }

        protected ViewGroup bindView(ViewGroup root, int pos) {
            int totalCount = mAdapter.getCount();
            // Captured before the loop, because children are removed and added as columns are
            // bound.
            int rootCount = root.getChildCount();

            for (int i = 0; i < mColumns; i++) {
                // With 3 columns, row 2 covers items 6, 7 and 8.
                int itemPos = pos * mColumns + i;

                // The last row ran out of items. With 7 items and 3 columns, row 2 binds item 6,
                // then item 7 equals the count, so leftover children of a recycled row are trimmed
                // and binding stops.
                if (itemPos == totalCount) {
                    removeCacheChild(root, itemPos);
                    break;
                }
                // Reached only when the row's first item is already past the end, such as a row
                // index at or beyond getCount.
                if (itemPos > totalCount) {
                    throw new UnknownError("unknowError");
                }

                // The child already in column i is passed as the convert view, so a recycled row
                // reuses its item views.
                View view = mAdapter.getView(itemPos, root.getChildAt(i), root);

                setOnItemClickListenerIfNeed(view, pos, itemPos);
                setOnItemLongClickListenerIfNeed(view, pos, itemPos);

                int width = 0;
                // Children are laid out only when the row's child count differs from the column
                // count, meaning a new row or a trimmed one. A full recycled row keeps its
                // children, so the wrapped adapter must return the convert view it was given for
                // it to show.
                if (rootCount != mColumns) {
                    if (i == 0 && rootCount != 0) {
                        // A row with the wrong number of children is emptied at the first column
                        // so the columns are rebuilt in order.
                        root.removeAllViews();
                    }
                    // Equal widths from the screen width: 1080 px, 3 columns, horizontal spacing
                    // 20 and side spacings of 30 each give (1080 - 40 - 60) / 3 = 326.
                    width = (mContext.getResources().getDisplayMetrics().widthPixels - (mColumns - 1) * horizontalSpacing - leftSpacing - rightSpacing) / mColumns;
                    LinearLayout.LayoutParams lp = null;
                    // The last column's right margin is the right edge spacing and the other
                    // columns' right margin is the gap between columns; every column also gets the
                    // vertical spacing below it, and the first gets the left spacing.
                    if (i == mColumns - 1) {
                        lp = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
                        lp.rightMargin = rightSpacing;
                    } else {
                        lp = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
                        lp.rightMargin = horizontalSpacing;
                    }
                    lp.bottomMargin = verticalSpacing;
                    if (i == 0) {
                        lp.leftMargin = leftSpacing;
                    }
                    view.setFocusable(true);
                    view.setClickable(true);
                    // Blocking descendant focus lets the item view itself take focus and clicks.
                    if (view instanceof ViewGroup) {
                        ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    }
                    root.addView(view, lp);
                }

            }
            return root;
        }

        /**
         * 裁剪一下
         *
         * @param root
         * @param pos
         */
        private void removeCacheChild(ViewGroup root, int pos) {
            // Counts the children to drop past the last item. With 3 columns and pos 7, mode is 0
            // and 2 children (indexes 2 then 1) go, leaving item 6; with pos 8, mode is 1 and only
            // index 2 goes.
            int mode = (pos - 1) % mColumns;
            int removeCount = (mColumns - 1) - mode;
            int lastPos;
            View v;
            for (int i = 0; i < removeCount; i++) {
                lastPos = mColumns - 1 - i;
                v = root.getChildAt(lastPos);
                if (v != null) {
                    root.removeView(v);
                }
            }

        }

        protected ViewGroup createRoot() {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.HORIZONTAL);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            root.setLayoutParams(params);
            return root;
        }

        private boolean setOnItemClickListenerIfNeed(View view, int pos, int realPos) {
            boolean isOk = true;
            // With no listener the view is left untouched and false is returned.
            if (mGridClickListener == null) {
                isOk = false;
            } else {
                view.setOnClickListener(this);
                // Both indices are stored, but the handlers pass on only the item index.
                view.setTag(item_pos, pos);
                view.setTag(item_real_pos, realPos);
            }

            return isOk;
        }

        private boolean setOnItemLongClickListenerIfNeed(View view, int pos, int realPos) {
            boolean isOk = true;
            if (mGridLongClickListener == null) {
                isOk = false;
            } else {
                view.setOnLongClickListener(this);
                view.setTag(item_pos, pos);
                view.setTag(item_real_pos, realPos);
            }
            return isOk;
        }

        public void setOnItemClickListener(OnGridItemClickListener listener) {
            this.mGridClickListener = listener;
        }

        public void setOnItemLongClickListener(OnGridItemLongClickListener listener) {
            this.mGridLongClickListener = listener;
        }

        @Override
        public int getCount() {
            // 7 items in 3 columns give ceil(2.33) = 3 rows; 0 items give 0 rows.
            int count = (int) Math.ceil(mAdapter.getCount() / (double) mColumns);
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Receives the list row position and passes it on unchanged, so in GRID mode it
            // indexes the wrapped adapter by row, not by item.
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Registering on the wrapped adapter lets its notifyDataSetChanged reach the ListView
            // directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public int getItemViewType(int position) {
            // The list row position is passed on unchanged here too.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        public T getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public void onClick(View v) {
            if (mGridClickListener == null) {
                return;
            }

            // The row index is read, but only the item index reaches the listener.
            int pos = (Integer) v.getTag(item_pos);
            int realPos = (Integer) v.getTag(item_real_pos);
            mGridClickListener.onItemClick(realPos);
        }

        public void setNumColumns(int numColumns) {
            this.mColumns = numColumns;
        }

        public int getNumColumns() {
            return this.mColumns;
        }

        public void setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
        }

        public void setVerticalSpacing(int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
        }

        public void setLeftSpacing(int leftSpacing) {
            this.leftSpacing = leftSpacing;
        }

        public void setRightSpacing(int rightSpacing) {
            this.rightSpacing = rightSpacing;
        }

        @Override
        public boolean onLongClick(View v) {

            if (mGridLongClickListener == null) {
                return false;
            }

            int realPos = (Integer) v.getTag(item_real_pos);
            mGridLongClickListener.onItemLongClick(realPos);
            // Returning false leaves the long press unconsumed, so a click listener on the same
            // view can also fire on release.
            return false;
        }

    }
}
