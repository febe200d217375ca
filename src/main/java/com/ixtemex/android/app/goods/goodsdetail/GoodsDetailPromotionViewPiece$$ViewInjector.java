/*
 * Binds the piece's promotion list by id from the source into its field as a MaxHeightListView,
 * and reset clears that field so the list can be released.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.MaxHeightListView;

public class GoodsDetailPromotionViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsDetailPromotionViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_promotion_info, "field 'list_promotion_info'");
    target.list_promotion_info = (MaxHeightListView) view;
  }

  public static void reset(GoodsDetailPromotionViewPiece target) {
    target.list_promotion_info = null;
  }
}
