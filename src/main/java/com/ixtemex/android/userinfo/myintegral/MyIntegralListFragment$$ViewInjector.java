/*
 * Binds the views of MyIntegralListFragment by id from source into target's fields, casting where
 * a field is narrower than View. reset clears the same fields to null and must list the same ones.
 */
package com.ixtemex.android.userinfo.myintegral;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

public class MyIntegralListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.myintegral.MyIntegralListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_integral_empty, "field 'tv_integral_empty'");
    target.tv_integral_empty = view;
    view = finder.findRequiredView(source, R.id.tv_total_integral, "field 'tv_total_integral'");
    target.tv_total_integral = (TextView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingLinearLayout) view;
    // The list uses the platform id android.R.id.list rather than an app id, so the layout has to
    // declare it that way.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_exchange_integral, "field 'tv_exchange_integral'");
    target.tv_exchange_integral = (TextView) view;
  }

  public static void reset(com.ixtemex.android.userinfo.myintegral.MyIntegralListFragment target) {
    // After reset, target's views are null until the next inject.
    target.tv_integral_empty = null;
    target.tv_total_integral = null;
    target.loading_layout = null;
    target.list = null;
    target.tv_exchange_integral = null;
  }
}
