package com.evrozo.framework.core.parent.adapter.pageadapter.recyle;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * NO_VIEW_TYPE signals that a view should not be recycled.
     */
    static final int NO_VIEW_TYPE = -1;
	
	/**
	 * Holds views from destroyed pages for reuse by later pages of the same view type.
	 */
	private final RecycleBin recycleBin;
	
    public RecyclingPagerAdapter() {
		this(new RecycleBin());
	}

    RecyclingPagerAdapter(RecycleBin recycleBin) {
    	this.recycleBin = recycleBin;
        // This runs inside the constructor, so an override of getViewTypeCount must not use
        // subclass fields. Those fields are not yet set here. The count is read only this once.
        this.recycleBin.setViewTypeCount(getViewTypeCount());
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public void notifyDataSetChanged() {
    	// The bin is emptied before the pager is told about the change, so scrapped views are not
    	// handed out against the new data.
    	recycleBin.clear();
        super.notifyDataSetChanged();
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;

        // Positions typed NO_VIEW_TYPE always reach getView with a null convertView.
        if (viewType != NO_VIEW_TYPE) {
            view = recycleBin.obtainView(position, viewType);
        }

        view = getView(position, view, container);
        // The returned view is also the page key that isViewFromObject compares against.
        container.addView(view);
        return view;
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View)object;

        // The view is detached before it is scrapped. A reused view therefore has no parent when
        // addView is called on it again.
        container.removeView(view);

        int viewType = getItemViewType(position);
        if (viewType != NO_VIEW_TYPE) {
        	recycleBin.addScrapView(view, position, viewType);
        }
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is the test.
        return view == object;
    }

    /**
     * Get how many distinct views will be used in this adapter.
     * {@link #getItemViewType(int)} should have a value between 0 and getViewTypeCount() - 1
     * if this method returns {@code > 1}.
     *
     * <p>The default implementation returns 1.</p>
     *
     * @return how many types of views being produced through {@link #getView(int, View, ViewGroup)}.
     * <p>If a view is not a candidate for reusing, it should be returned as type {@link #NO_VIEW_TYPE}</p>
     */
    public int getViewTypeCount() {
        return 1;
    }
    
	/**
     * Get the type of View that will be returned by {@link #getView(int, View, ViewGroup)}
     * for the specified position.
     *
     * <p>This method should be overridden if this adapter provides {@code >1} types of Views.
     * The default implementation always returns {@code 0} (i.e. single View type).</p>
     *
     * @param position index of the item for which the View type is asked
     * @return an integer that ranges between {@code 0} and {@link #getViewTypeCount()} {@code - 1}, or {@link #NO_VIEW_TYPE}.
     * If a view is not a candidate for reusing, it should be returned as type {@link #NO_VIEW_TYPE}
     */
    public int getItemViewType(int position) {
        return 0;
    }

	/**
     * Returns the view to show at the given position.
     *
     * @param position the position of {@link RecyclingPagerAdapter adapter} view to which
     * a requested/recycled view corresponds to.
     * @param convertView the view object to reuse. Can be null, if there is
     * no view object which might be reused.
     * @param container the parent view.
     * @return added/updated view for the specified position
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

}
