/*
 * Finds the required advert image view by id in the given source, casts it to AutoScaleImageView
 * for the advert piece, and nulls that field on reset.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.AutoScaleImageView;

public class GoodsDetailAdvertViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsDetailAdvertViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_detail_ad, "field 'iv_goods_detail_ad'");
    target.iv_goods_detail_ad = (AutoScaleImageView) view;
  }

  public static void reset(GoodsDetailAdvertViewPiece target) {
    target.iv_goods_detail_ad = null;
  }
}
