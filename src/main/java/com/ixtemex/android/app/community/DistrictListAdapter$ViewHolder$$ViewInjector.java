/*
 * Butter Knife binding for DistrictListAdapter's ViewHolder, filling tv_name and
 * tv_total_community from a row view and clearing them in reset.
 */
package com.ixtemex.android.app.community;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class DistrictListAdapter$ViewHolder$$ViewInjector {
  /**
   * Both views are required; a row layout without either id fails at inject with the quoted field
   * name.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.community.DistrictListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_community, "field 'tv_total_community'");
    target.tv_total_community = (android.widget.TextView) view;
  }

  public static void reset(com.ixtemex.android.app.community.DistrictListAdapter.ViewHolder target) {
    target.tv_name = null;
    target.tv_total_community = null;
  }
}
