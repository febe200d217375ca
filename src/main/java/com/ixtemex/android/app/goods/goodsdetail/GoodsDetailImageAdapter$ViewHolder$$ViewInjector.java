/*
 * Binds the thumbnail ImageView of a carousel page holder: inject looks the view up by id in the
 * source and stores it in the holder, and reset clears that field.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class GoodsDetailImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsDetailImageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
    target.iv_goods_thumb_pic = (ImageView) view;
  }

  public static void reset(GoodsDetailImageAdapter.ViewHolder target) {
    target.iv_goods_thumb_pic = null;
  }
}
