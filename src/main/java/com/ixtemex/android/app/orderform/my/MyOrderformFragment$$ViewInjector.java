/*
 * Binds the four views of the my-orders fragment into its package-visible fields and clears them
 * again. inject looks up each id in the source with findRequiredView and casts the result to the
 * field's type. The description string names the field in the error raised when a view is absent.
 * reset nulls the same four fields so the fragment keeps no views after teardown.
 */
package com.ixtemex.android.app.orderform.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.IxtemexListTabIndicator;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class MyOrderformFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyOrderformFragment target, Object source) {
    // The list is found under the platform id android.R.id.list, while the other three views use
    // app ids.
    View view =
    finder.findRequiredView(source, android.R.id.list, "field 'pulltorefresh_list'");
    target.pulltorefresh_list = (IxtemexPullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.list_tab_indicator, "field 'list_tab_indicator'");
    target.list_tab_indicator = (IxtemexListTabIndicator) view;
    view = finder.findRequiredView(source, R.id.list_emptyview, "field 'list_emptyview'");
    target.list_emptyview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
  }

  /**
   * Must cover the same fields as inject.
   */
  public static void reset(MyOrderformFragment target) {
    target.pulltorefresh_list = null;
    target.list_tab_indicator = null;
    target.list_emptyview = null;
    target.loading_layout = null;
  }
}
