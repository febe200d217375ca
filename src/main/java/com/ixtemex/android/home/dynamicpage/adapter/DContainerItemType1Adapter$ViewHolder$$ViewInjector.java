/*
 * Binds the three views of DContainerItemType1Adapter.ViewHolder from a source by resource id, and
 * clears them again. inject looks each one up through the ButterKnife Finder and casts it to the
 * field's type. findRequiredView fails with the quoted field name in its message when an id is
 * absent. reset nulls the same three fields.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class DContainerItemType1Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType1Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_banner_image, "field 'iv_banner_image'");
    target.iv_banner_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_right_divider, "field 'right_divider'");
    target.right_divider = (View) view;
    view = finder.findRequiredView(source, R.id.v_bottom_divider, "field 'bottom_divider'");
    target.bottom_divider = (View) view;
  }

  public static void reset(com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType1Adapter.ViewHolder target) {
    target.iv_banner_image = null;
    target.right_divider = null;
    target.bottom_divider = null;
  }
}
