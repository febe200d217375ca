/*
 * Copies the empty-state container, the consult button, the loading layout and the list view into
 * the fragment's fields. Reset nulls all four.
 */
package com.ixtemex.android.app.comment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class GetGoodsCommentListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.comment.GetGoodsCommentListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_consult_empty, "field 'container_consult_empty'");
    // The empty container is kept as a plain View, so any view type in the layout fits.
    target.container_consult_empty = view;
    view = finder.findRequiredView(source, R.id.btn_consult, "field 'btn_consult'");
    target.btn_consult = (Button) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    // The list is looked up by the platform id android.R.id.list, not an app id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(com.ixtemex.android.app.comment.GetGoodsCommentListFragment target) {
    target.container_consult_empty = null;
    target.btn_consult = null;
    target.loading_layout = null;
    target.list = null;
  }
}
