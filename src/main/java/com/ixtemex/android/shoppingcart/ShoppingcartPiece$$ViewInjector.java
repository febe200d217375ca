/*
 * Binds ShoppingcartPiece's three injected fields to their views by id, and clears them again.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class ShoppingcartPiece$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from source, so all
   * three views must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.shoppingcart.ShoppingcartPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shoppingcart_bg, "field 'iv_shoppingcart_bg'");
    target.iv_shoppingcart_bg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_shoppingcart_icon, "field 'iv_shoppingcart_icon'");
    target.iv_shoppingcart_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shoppingcart_num, "field 'tv_shoppingcart_num'");
    target.tv_shoppingcart_num = (TextView) view;
  }

  /**
   * Nulls the fields so the target stops referencing the views.
   */
  public static void reset(com.ixtemex.android.shoppingcart.ShoppingcartPiece target) {
    target.iv_shoppingcart_bg = null;
    target.iv_shoppingcart_icon = null;
    target.tv_shoppingcart_num = null;
  }
}
