/*
 * Binds the three views DiscoverPageFragment works with (the category header grid, the entry list
 * and the loading layout). It looks each id up in the given source and casts the view to its
 * field's type. reset nulls the same fields so the fragment no longer holds the views.
 */
package com.ixtemex.android.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

/**
 * ButterKnife injector for com.ixtemex.android.discover.DiscoverPageFragment
 */
public class DiscoverPageFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.discover.DiscoverPageFragment target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // cast below only ever receives a found view.
        view = finder.findRequiredView(source, R.id.discover_header_grid, "field 'discover_header_grid'");
        target.discover_header_grid = (com.evrozo.framework.core.widget.MaxHeightGridView) view;
        view = finder.findRequiredView(source, R.id.lv_discover, "field 'lv_discover'");
        target.lv_discover = (android.widget.ListView) view;
        view = finder.findRequiredView(source, R.id.loadinglayout_discover, "field 'loadinglayout_discover'");
        target.loadinglayout_discover = (com.ixtemex.android.widget.loading.LoadingLinearLayout) view;
    }

    public static void reset(com.ixtemex.android.discover.DiscoverPageFragment target) {
        target.discover_header_grid = null;
        target.lv_discover = null;
        target.loadinglayout_discover = null;
    }
}
