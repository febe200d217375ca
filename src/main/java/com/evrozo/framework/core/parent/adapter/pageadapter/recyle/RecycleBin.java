/*
 * Pools views taken off destroyed pages so a pager adapter can reuse them for pages of the same
 * type. setViewTypeCount must run first: it builds one SparseArray per type, and poolOf reads that
 * array.
 */
package com.evrozo.framework.core.parent.adapter.pageadapter.recyle;

import android.util.SparseArray;
import android.view.View;

/**
 * Scrap views of destroyed pages, one pool per view type, keyed by the page position they showed.
 */
class RecycleBin {

    private SparseArray<View>[] scrapViews;

    @SuppressWarnings("unchecked")
    void setViewTypeCount(int viewTypeCount) {
        scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
    }

    /**
     * Prefers the view that last showed this position, else any view of the type; null if the
     * pool is empty or the type is out of range.
     */
    View obtainView(int position, int viewType) {
        SparseArray<View> scraps = poolOf(viewType);
        if (scraps == null || scraps.size() == 0) {
            return null;
        }
        // SparseArray keys are sorted, so the fallback is the view with the highest position: with
        // keys 2, 5 and 9, asking for 5 gives that view, and asking for 7 gives the one for 9.
        int index = scraps.indexOfKey(position);
        if (index < 0) {
            index = scraps.size() - 1;
        }
        View view = scraps.valueAt(index);
        // Removed so that a view is never handed to two pages.
        scraps.removeAt(index);
        return view;
    }

    void addScrapView(View view, int position, int viewType) {
        SparseArray<View> scraps = poolOf(viewType);
        if (scraps != null) {
            // A second view for the same position replaces the first, which then drops out of the
            // pool.
            scraps.put(position, view);
        }
    }

    void clear() {
        for (SparseArray<View> scraps : scrapViews) {
            scraps.clear();
        }
    }

    private SparseArray<View> poolOf(int viewType) {
        return viewType >= 0 && viewType < scrapViews.length ? scrapViews[viewType] : null;
    }
}
