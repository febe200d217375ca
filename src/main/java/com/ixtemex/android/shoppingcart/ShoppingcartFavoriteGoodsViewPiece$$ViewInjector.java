/*
 * Binds the favorite-goods section's container view and its height-capped grid to the views with
 * matching ids under the piece's root, failing with the quoted description if either is missing.
 * reset nulls both fields so the piece no longer holds them.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;

import butterknife.ButterKnife;

import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;

public class ShoppingcartFavoriteGoodsViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ShoppingcartFavoriteGoodsViewPiece target, Object source) {
    View view;
    
    view = finder.findRequiredView(source, R.id.ll_favorite_goods_container, "field 'll_favorite_goods_container'");
    target.ll_favorite_goods_container = view;
    
    
    view = finder.findRequiredView(source, R.id.gv_guess_love_goods, "field 'gv_guess_love_goods'");
    target.gv_guess_love_goods = (MaxHeightGridView)view;
    
  }
  public static void reset(ShoppingcartFavoriteGoodsViewPiece target) {
    target.ll_favorite_goods_container = null;
    target.gv_guess_love_goods = null;
  }
}
