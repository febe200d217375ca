/*
 * Binds the three views GetUserCommentListFragment needs by looking up each id in the source and
 * casting it to its field type. reset clears those fields again.
 */
package com.ixtemex.android.app.comment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class GetUserCommentListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.comment.GetUserCommentListFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_no_msg, "field 'tv_no_msg'");
    target.tv_no_msg = view;
  }

  public static void reset(com.ixtemex.android.app.comment.GetUserCommentListFragment target) {
    target.loading_layout = null;
    target.list = null;
    target.tv_no_msg = null;
  }
}
