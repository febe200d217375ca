/*
 * Binds the six tab item views of MainTabAdapter.ViewHolder: inject finds each required view by id
 * in the source and casts it to the field's type (ImageView, TextView or plain View), failing with
 * the given field description when one is missing. reset nulls all six fields.
 */
package com.ixtemex.android.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class MainTabAdapter$ViewHolder$$ViewInjector {
  /**
   * The views are looked up in the inflated main_tab_item layout passed as source, one per field,
   * in the order the fields are declared.
   */
  public static void inject(ButterKnife.Finder finder, final MainTabAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_image, "field 'ic_image'");
    target.ic_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mine_couponnew_dot, "field 'iv_mine_couponnew_dot'");
    target.iv_mine_couponnew_dot = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_shopping_cart_goods_num, "field 'iv_shopping_cart_goods_num'");
    target.iv_shopping_cart_goods_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_divider, "field 'top_divider'");
    target.top_divider = view;
    view = finder.findRequiredView(source, R.id.bg_selected_item, "field 'bg_selected_item'");
    target.bg_selected_item = view;
  }

  public static void reset(MainTabAdapter.ViewHolder target) {
    target.ic_image = null;
    target.iv_mine_couponnew_dot = null;
    target.tv_title = null;
    target.iv_shopping_cart_goods_num = null;
    target.top_divider = null;
    target.bg_selected_item = null;
  }
}
