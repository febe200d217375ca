/*
 * Binds and clears the three view fields of VerticalListBannerViewPiece. inject looks each view up
 * by id in the source through the ButterKnife Finder, which throws if a view is absent and names
 * the field from the third argument in that error. It then stores the view, casting the list to
 * ListView. reset nulls the same fields so the piece no longer holds its views.
 */
package com.ixtemex.android.home.banner;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class VerticalListBannerViewPiece$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.home.banner.VerticalListBannerViewPiece target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
        target.list = (android.widget.ListView) view;
        view = finder.findRequiredView(source, R.id.home_page_module_divider, "field 'home_page_module_divider'");
        target.home_page_module_divider = view;
        view = finder.findRequiredView(source, R.id.home_page_module_divider_footer, "field 'home_page_module_divider_footer'");
        target.home_page_module_divider_footer = view;
    }

    /**
     * Must clear every field that inject sets.
     */
    public static void reset(com.ixtemex.android.home.banner.VerticalListBannerViewPiece target) {
        target.list = null;
        target.home_page_module_divider = null;
        target.home_page_module_divider_footer = null;
    }
}
