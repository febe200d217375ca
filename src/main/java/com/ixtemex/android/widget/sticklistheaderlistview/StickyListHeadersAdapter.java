package com.ixtemex.android.widget.sticklistheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 
 * (A list adapter that implements sticky headers.)
 *
 * @ClassName: StickyListHeadersAdapter 
 * @package:com.ixtemex.android.widget.sticklistheaderlistview
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 
     * (Get a View that displays the header data.)
     */
    public View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * 
     * (return the header id)
     */
    public long getHeaderId(int position);
}
