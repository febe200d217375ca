/*
 * Binds the free-freight piece's three fields (tips toolbar, tip text and the button that opens
 * the free-freight page) to the views with matching ids under the piece's root, and reset nulls
 * them all. Each lookup fails with the quoted description if its id is missing, and only the tip
 * text is cast, to TextView.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class ShoppingcartFreeFreightViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ShoppingcartFreeFreightViewPiece target, Object source) {
    View view;
    
    view = finder.findRequiredView(source, R.id.shoppingcart_free_freight_tips_toolbar, "field 'shoppingcart_free_freight_tips_toolbar'");
    target.shoppingcart_free_freight_tips_toolbar = view;
    
    
    view = finder.findRequiredView(source, R.id.tv_free_freight_tips, "field 'tv_free_freight_tips'");
    target.tv_free_freight_tips = (TextView)view;
    
    
    view = finder.findRequiredView(source, R.id.btn_start_free_freight_page, "field 'btn_start_free_freight_page'");
    target.btn_start_free_freight_page = view;
    
  }
  public static void reset(ShoppingcartFreeFreightViewPiece target) {
    target.shoppingcart_free_freight_tips_toolbar = null;
    target.tv_free_freight_tips = null;
    target.btn_start_free_freight_page = null;
  }
}
