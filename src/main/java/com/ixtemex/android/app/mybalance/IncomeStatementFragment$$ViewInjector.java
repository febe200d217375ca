/*
 * Binds the empty-state container, the loading layout and the list into IncomeStatementFragment,
 * and reset clears the same three fields.
 */
package com.ixtemex.android.app.mybalance;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class IncomeStatementFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IncomeStatementFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_consult_empty, "field 'container_consult_empty'");
    target.container_consult_empty = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    // The list is found by the platform id android.R.id.list, not an app id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(IncomeStatementFragment target) {
    target.container_consult_empty = null;
    target.loading_layout = null;
    target.list = null;
  }
}
