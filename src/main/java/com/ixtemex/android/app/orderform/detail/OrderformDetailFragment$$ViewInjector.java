/*
 * Binds this order detail fragment's views from an inflated layout and clears the references
 * again. inject looks up seven views through ButterKnife's Finder and stores each in the matching
 * target field, casting where the field type needs it. reset nulls the same seven fields, so it
 * belongs after the view tree is torn down and before any new inject.
 */
package com.ixtemex.android.app.orderform.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class OrderformDetailFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is absent, so each of these
   * ids must exist in the layout; android.R.id.list supplies the pull-to-refresh list.
   */
  public static void inject(ButterKnife.Finder finder, final OrderformDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'pulltorefresh_list'");
    target.pulltorefresh_list = (IxtemexPullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_container_left, "field 'tv_toolbar_container_left'");
    target.tv_toolbar_container_left = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_container_right, "field 'tv_toolbar_container_right'");
    target.tv_toolbar_container_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_toolbar_container_center, "field 'btn_toolbar_container_center'");
    target.btn_toolbar_container_center = (Button) view;
    view = finder.findRequiredView(source, R.id.orderform_detail_toolbar, "field 'orderform_detail_toolbar'");
    // The toolbar and the loading view are held as plain View, so they need no cast.
    target.orderform_detail_toolbar = view;
    view = finder.findRequiredView(source, R.id.common_loading_view, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Nulls exactly the fields inject filled, dropping the fragment's references to the old views.
   */
  public static void reset(OrderformDetailFragment target) {
    target.pulltorefresh_list = null;
    target.loading_layout = null;
    target.tv_toolbar_container_left = null;
    target.tv_toolbar_container_right = null;
    target.btn_toolbar_container_center = null;
    target.orderform_detail_toolbar = null;
    target.loadingView = null;
  }
}
