/*
 * Binds the trace fragment's ListView, found by android.R.id.list, and its loading layout, failing
 * with the field name if either is absent. reset sets both back to null.
 */
package com.ixtemex.android.communityservice.laundry.orderformtrace;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class LaundryOrderformTraceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.communityservice.laundry.orderformtrace.LaundryOrderformTraceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (com.ixtemex.android.widget.loading.LoadingFrameLayout) view;
  }

  public static void reset(com.ixtemex.android.communityservice.laundry.orderformtrace.LaundryOrderformTraceFragment target) {
    target.list = null;
    target.loading_layout = null;
  }
}
