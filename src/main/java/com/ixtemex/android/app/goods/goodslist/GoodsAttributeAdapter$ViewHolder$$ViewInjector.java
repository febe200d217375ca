/*
 * Binds the four views of one attribute row (title, title area, select hint and value grid) into a
 * GoodsAttributeAdapter.ViewHolder by looking each id up in source.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;

public class GoodsAttributeAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row layout without one of these ids fails here. The title and
   * hint are cast to TextView and the grid to MaxHeightGridView.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsAttributeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_goods_attribute_title, "field 'll_goods_attribute_title'");
    target.ll_goods_attribute_title = view;
    view = finder.findRequiredView(source, R.id.tv_selectitem, "field 'tv_selectitem'");
    target.tv_selectitem = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_goods_attribute, "field 'gv_goods_attribute'");
    target.gv_goods_attribute = (MaxHeightGridView) view;
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views.
   */
  public static void reset(GoodsAttributeAdapter.ViewHolder target) {
    target.tv_title = null;
    target.ll_goods_attribute_title = null;
    target.tv_selectitem = null;
    target.gv_goods_attribute = null;
  }
}
