/*
 * Binds the two views GoodAttributeSelectTagViewPiece uses. inject finds each one by id in the
 * given source through the ButterKnife finder and casts the grid to MaxHeightGridView; reset sets
 * both fields back to null.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.view.View;

import butterknife.ButterKnife;

import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;

public class GoodAttributeSelectTagViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.goods.goodslist.GoodAttributeSelectTagViewPiece target, Object source) {
    View view;
    // findRequiredView fails at bind time if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.hs_container, "field 'hs_container'");
    target.hs_container = view;
    view = finder.findRequiredView(source, R.id.gv_attri_select_tag, "field 'gv_attri_select_tag'");
    target.gv_attri_select_tag = (MaxHeightGridView) view;
  }

  public static void reset(com.ixtemex.android.app.goods.goodslist.GoodAttributeSelectTagViewPiece target) {
    target.hs_container = null;
    target.gv_attri_select_tag = null;
  }
}
