/*
 * Binds the title text and the underline view of one header grid cell into its ViewHolder by
 * looking each id up in the given source view. reset nulls both fields so the holder no longer
 * keeps the views.
 */
package com.ixtemex.android.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

/**
 * ButterKnife injector for com.ixtemex.android.discover.DiscoverPageHeaderAdapter$ViewHolder
 */
public class DiscoverPageHeaderAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.discover.DiscoverPageHeaderAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.v_line = (android.view.View) view;
    }

    public static void reset(com.ixtemex.android.discover.DiscoverPageHeaderAdapter.ViewHolder target) {
        target.tv_title = null;
        target.v_line = null;
    }
}
