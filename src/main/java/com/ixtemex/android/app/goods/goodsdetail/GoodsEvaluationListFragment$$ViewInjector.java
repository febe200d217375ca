/*
 * Binds the three views GoodsEvaluationListFragment uses. inject finds each one by id in the given
 * source through the ButterKnife finder and casts it to its field's type. reset sets the same
 * fields back to null.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class GoodsEvaluationListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.goods.goodsdetail.GoodsEvaluationListFragment target, Object source) {
    View view;
    // findRequiredView fails at bind time if an id is missing from the layout, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.container_consult_empty, "field 'container_consult_empty'");
    target.container_consult_empty = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    // The list is looked up under the platform id android.R.id.list, not an app resource id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(com.ixtemex.android.app.goods.goodsdetail.GoodsEvaluationListFragment target) {
    target.container_consult_empty = null;
    target.loading_layout = null;
    target.list = null;
  }
}
