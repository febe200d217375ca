/*
 * Looks up the seven views of the add-to-cart bar by id in the given source, casts each one to its
 * field's type and assigns it, and reset nulls all seven fields. Every lookup is required, so a
 * layout that lacks any of these ids fails during injection. A view whose real class doesn't match
 * its field fails at the cast.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;
import com.ixtemex.android.widget.IxtemexNumberCounter;

public class GoodsDetailAddShoppingCartViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsDetailAddShoppingCartViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shopping_cart_total_money, "field 'tv_shopping_cart_total_money'");
      target.tv_shopping_cart_total_money = (PriceText) view;
    view = finder.findRequiredView(source, R.id.btn_open_shopping_cart_container, "field 'btn_open_shopping_cart_container'");
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.btn_open_shopping_cart_container = view;
    // Cast and assigned in one step, without the shared view variable the other lookups use.
    target.btn_add_to_shopping_cart = (TextView) finder.findRequiredView(source, R.id.btn_add_to_shopping_cart, "field 'btn_add_to_shopping_cart'");
    view = finder.findRequiredView(source, R.id.iv_shopping_cart_goods_num, "field 'iv_shopping_cart_goods_num'");
      target.iv_shopping_cart_goods_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.nc_count, "field 'nc_count'");
    target.nc_count = (IxtemexNumberCounter) view;
    view = finder.findRequiredView(source, R.id.tv_goods_select_num, "field 'tv_goods_select_num'");
      target.tv_goods_select_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_round_border, "field 'v_round_border'");
    // Like the open-cart container, kept as a plain View because only its visibility is changed.
    target.v_round_border = view;
  }

  public static void reset(GoodsDetailAddShoppingCartViewPiece target) {
    target.tv_shopping_cart_total_money = null;
    target.btn_open_shopping_cart_container = null;
    target.btn_add_to_shopping_cart = null;
    target.iv_shopping_cart_goods_num = null;
    target.nc_count = null;
    target.tv_goods_select_num = null;
    target.v_round_border = null;
  }
}
