/*
 * Assigns the five views of a type-4 item holder by id from the source, casting each to its field
 * type. findRequiredView receives a field description to use in its error when an id is missing,
 * and reset nulls the same five fields.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;

public class DContainerItemType4Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DContainerItemType4Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_type4_icon, "field 'iv_item_type4_icon'");
    target.iv_item_type4_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_item_type4_goods_title, "field 'tv_item_type4_goods_title'");
    target.tv_item_type4_goods_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_type4_reference_price, "field 'tv_item_type4_reference_price'");
    // The cast requires the view with this id in the layout to be a PriceText, otherwise binding
    // throws ClassCastException.
    target.tv_item_type4_reference_price = (PriceText) view;
    view = finder.findRequiredView(source, R.id.right_divider, "field 'right_divider'");
    target.right_divider = view;
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottom_divider'");
    target.bottom_divider = view;
  }

  public static void reset(DContainerItemType4Adapter.ViewHolder target) {
    target.iv_item_type4_icon = null;
    target.tv_item_type4_goods_title = null;
    target.tv_item_type4_reference_price = null;
    target.right_divider = null;
    target.bottom_divider = null;
  }
}
