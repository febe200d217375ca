/*
 * Binds LaundryOrderformListFragment's three view fields to views in its inflated layout and
 * clears them again. The list is found by the platform id android.R.id.list, and each lookup is
 * required, so a layout missing any id fails with the quoted field name in the error.
 */
package com.ixtemex.android.communityservice.laundry.orderformlist;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class LaundryOrderformListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.communityservice.laundry.orderformlist.LaundryOrderformListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'pulltorefresh_list'");
    target.pulltorefresh_list = (com.ixtemex.android.widget.IxtemexPullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.list_emptyview, "field 'list_emptyview'");
    target.list_emptyview = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (com.ixtemex.android.widget.loading.LoadingFrameLayout) view;
  }

  /**
   * Sets the same three fields to null so the fragment keeps no references to the old views.
   */
  public static void reset(com.ixtemex.android.communityservice.laundry.orderformlist.LaundryOrderformListFragment target) {
    target.pulltorefresh_list = null;
    target.list_emptyview = null;
    target.loading_layout = null;
  }
}
