/*
 * Fills the fragment's list field from the platform id android.R.id.list and its loading_layout
 * field from R.id.loading_layout, casting each one; both lookups fail if the view is missing.
 * reset nulls both fields.
 */
package com.ixtemex.android.app.orderform.trace;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class OrderformTraceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderformTraceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
  }

  public static void reset(OrderformTraceFragment target) {
    target.list = null;
    target.loading_layout = null;
  }
}
