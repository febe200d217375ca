/*
 * Binds the fragment's view fields using ButterKnife's Finder. inject looks up each required view
 * by id in source and assigns it to the matching field, casting where the field is a widget type.
 * reset clears the same eight fields.
 */
package com.ixtemex.android.communityservice.laundry.orderformdetail;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class LaundryOrderformDetailFragment$$ViewInjector {
  /**
   * Each findRequiredView call takes a description that names the field, so ButterKnife's error
   * for a missing view says which field failed.
   */
  public static void inject(ButterKnife.Finder finder, final LaundryOrderformDetailFragment target, Object source) {
    View view;
    // The list uses the platform id android.R.id.list, not an app resource id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'pulltorefresh_list'");
    target.pulltorefresh_list = (IxtemexPullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    view = finder.findRequiredView(source, R.id.common_loading_view, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.laundry_toolbar_status_waiting_pickup_container, "field 'laundry_toolbar_status_waiting_pickup_container'");
    target.laundry_toolbar_status_waiting_pickup_container = view;
    view = finder.findRequiredView(source, R.id.laundry_toolbar_status_waiting_pay_container, "field 'laundry_toolbar_status_waiting_pay_container'");
    target.laundry_toolbar_status_waiting_pay_container = view;
    view = finder.findRequiredView(source, R.id.laundry_toolbar_status_pickuped_container, "field 'laundry_toolbar_status_pickuped_container'");
    target.laundry_toolbar_status_pickuped_container = view;
    // This is the same lookup as the others, but it casts the result straight into the field
    // instead of going through view.
    target.btn_orderform_cancel = (Button) finder.findRequiredView(source, R.id.btn_orderform_cancel, "field 'btn_orderform_cancel'");
    view = finder.findRequiredView(source, R.id.btn_orderform_commit, "field 'btn_orderform_commit'");
    target.btn_orderform_commit = (Button) view;
  }

  /**
   * Nulls every field that inject sets, so the fragment keeps no view references after its view is
   * gone.
   */
  public static void reset(LaundryOrderformDetailFragment target) {
    target.pulltorefresh_list = null;
    target.loading_layout = null;
    target.loadingView = null;
    target.laundry_toolbar_status_waiting_pickup_container = null;
    target.laundry_toolbar_status_waiting_pay_container = null;
    target.laundry_toolbar_status_pickuped_container = null;
    target.btn_orderform_cancel = null;
    target.btn_orderform_commit = null;
  }
}
