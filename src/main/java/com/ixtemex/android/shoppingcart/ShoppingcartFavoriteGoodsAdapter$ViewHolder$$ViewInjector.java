/*
 * Binds the favorite-goods grid cell holder's five view fields (image, name, two prices and the
 * add-to-cart button) to the views with matching ids under source, and reset sets all five back to
 * null. Each lookup fails with the quoted field description when its id is absent, so the cell
 * layout must hold all five.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;

public class ShoppingcartFavoriteGoodsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ShoppingcartFavoriteGoodsAdapter.ViewHolder target, Object source) {
    View view;
    
    view = finder.findRequiredView(source, R.id.iv_favorite_goods, "field 'iv_favorite_goods'");
    target.iv_favorite_goods = (ImageView)view;
    
    view = finder.findRequiredView(source, R.id.tv_favorite_goods_name, "field 'tv_favorite_goods_name'");
    target.tv_favorite_goods_name = (TextView)view;
    
    view = finder.findRequiredView(source, R.id.tv_favorite_goods_reference_price, "field 'tv_favorite_goods_reference_price'");
    // Both price fields are cast to PriceText, so the views at these two ids must be that widget
    // or the cast throws ClassCastException.
    target.tv_favorite_goods_reference_price = (PriceText)view;
    
    view = finder.findRequiredView(source, R.id.tv_favorite_goods_sell_price, "field 'tv_favorite_goods_sell_price'");
    target.tv_favorite_goods_sell_price = (PriceText)view;
    
    view = finder.findRequiredView(source, R.id.iv_favorite_goods_btn_add_to_shopping_cart, "field 'iv_favorite_goods_btn_add_to_shopping_cart'");
    target.iv_favorite_goods_btn_add_to_shopping_cart = (ImageView)view;
    
  }
  public static void reset(ShoppingcartFavoriteGoodsAdapter.ViewHolder target) {
    target.iv_favorite_goods = null;
    target.tv_favorite_goods_name = null;
    target.tv_favorite_goods_reference_price = null;
    target.tv_favorite_goods_sell_price = null;
    target.iv_favorite_goods_btn_add_to_shopping_cart = null;
  }
}
