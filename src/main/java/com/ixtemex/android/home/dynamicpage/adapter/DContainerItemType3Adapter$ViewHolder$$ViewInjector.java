/*
 * Looks up the five views of DContainerItemType3Adapter.ViewHolder in a source through the
 * ButterKnife Finder and stores them in its fields, and reset sets all five back to null. Unlike
 * the type 1 and type 2 cells, the dividers here use the ids right_divider and bottom_divider. The
 * price view is cast to the PriceText widget. findRequiredView fails with the quoted field name
 * when an id is absent from the layout.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;

public class DContainerItemType3Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType3Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_type3_icon, "field 'iv_item_type3_icon'");
    target.iv_item_type3_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.right_divider, "field 'right_divider'");
    target.right_divider = (View) view;
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottom_divider'");
    target.bottom_divider = (View) view;
    view = finder.findRequiredView(source, R.id.tv_item_type3_spec_type, "field 'tv_item_type3_spec_type'");
    target.tv_item_type3_spec_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_type3_reference_price, "field 'tv_item_type3_reference_price'");
    target.tv_item_type3_reference_price = (PriceText) view;
  }

  public static void reset(com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType3Adapter.ViewHolder target) {
    target.iv_item_type3_icon = null;
    target.right_divider = null;
    target.bottom_divider = null;
    target.tv_item_type3_spec_type = null;
    target.tv_item_type3_reference_price = null;
  }
}
