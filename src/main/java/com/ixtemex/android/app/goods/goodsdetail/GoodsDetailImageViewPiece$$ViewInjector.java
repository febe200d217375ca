/*
 * Binds the four views the image carousel piece uses (the pager, its background image, the dot
 * indicator and the container) by id from the source into the piece's fields, casting each to the
 * field's type. reset sets all four back to null so the views can be released.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.indicator.ImageDotIndicator;

public class GoodsDetailImageViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsDetailImageViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_goods_image, "field 'viewpager_goods_image'");
    target.viewpager_goods_image = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.bg_viewpager_goods_image, "field 'bg_viewpager_goods_image'");
    target.bg_viewpager_goods_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.indicator_dots, "field 'indicator_dots'");
    target.indicator_dots = (ImageDotIndicator) view;
    view = finder.findRequiredView(source, R.id.rl_goods_detail_img_container, "field 'rl_goods_detail_img_container'");
    // The container is kept as a plain View, so no cast is made here.
    target.rl_goods_detail_img_container = view;
  }

  public static void reset(GoodsDetailImageViewPiece target) {
    target.viewpager_goods_image = null;
    target.bg_viewpager_goods_image = null;
    target.indicator_dots = null;
    target.rl_goods_detail_img_container = null;
  }
}
