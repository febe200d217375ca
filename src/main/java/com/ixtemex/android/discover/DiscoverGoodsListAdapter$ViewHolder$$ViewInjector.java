/*
 * Fills DiscoverGoodsListAdapter.ViewHolder's six view fields for ButterKnife: inject finds each
 * required view by id in the source and casts it to the field's type, and reset nulls all six so
 * the holder stops referencing the row's views.
 */
package com.ixtemex.android.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;

public class DiscoverGoodsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiscoverGoodsListAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from the inflated row, naming the quoted field
    // in its error, so the list-item layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
    target.iv_goods_thumb_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
    target.tv_reference_price = (PriceText) view;
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_btn_add_to_shopping_cart, "field 'iv_btn_add_to_shopping_cart'");
    target.iv_btn_add_to_shopping_cart = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_btn_add_to_shopping_cart, "field 'tv_btn_add_to_shopping_cart'");
    target.tv_btn_add_to_shopping_cart = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_goods_stockempty_pic, "field 'iv_goods_stockempty_pic'");
    target.iv_goods_stockempty_pic = (ImageView) view;
  }

  /**
   * Mirrors inject field for field; no views are looked up here.
   */
  public static void reset(DiscoverGoodsListAdapter.ViewHolder target) {
    target.iv_goods_thumb_pic = null;
    target.tv_reference_price = null;
    target.tv_goods_title = null;
    target.iv_btn_add_to_shopping_cart = null;
    target.tv_btn_add_to_shopping_cart = null;
    target.iv_goods_stockempty_pic = null;
  }
}
