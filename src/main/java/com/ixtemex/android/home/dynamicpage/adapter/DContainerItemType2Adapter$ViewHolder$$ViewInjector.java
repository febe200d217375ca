/*
 * Fills the four view fields of DContainerItemType2Adapter.ViewHolder from a source by id, and
 * reset nulls them. Each lookup goes through findRequiredView, which uses the field name in its
 * message when the id is missing, then casts to ImageView, TextView or plain View. The dividers
 * use the ids v_right_divider and v_bottom_divider, as in the type 1 cell.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class DContainerItemType2Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType2Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_right_divider, "field 'right_divider'");
    target.right_divider = (View) view;
    view = finder.findRequiredView(source, R.id.v_bottom_divider, "field 'bottom_divider'");
    target.bottom_divider = (View) view;
  }

  public static void reset(com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType2Adapter.ViewHolder target) {
    target.iv_img = null;
    target.tv_name = null;
    target.right_divider = null;
    target.bottom_divider = null;
  }
}
