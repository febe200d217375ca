/*
 * Binds the name and group-name TextViews and the divider View of a CommunityAdapter row holder
 * through ButterKnife's finder, and nulls all three fields in reset.
 */
package com.ixtemex.android.app.community;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class CommunityAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.community.CommunityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'");
    target.tv_group_name = (TextView) view;
    // The divider is kept as a plain View; only its visibility is changed by the adapter.
    view = finder.findRequiredView(source, R.id.common_child_divider, "field 'common_child_divider'");
    target.common_child_divider = view;
  }

  /**
   * Clears every field that inject set, releasing the row's views.
   */
  public static void reset(com.ixtemex.android.app.community.CommunityAdapter.ViewHolder target) {
    target.tv_name = null;
    target.tv_group_name = null;
    target.common_child_divider = null;
  }
}
