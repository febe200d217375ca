/*
 * Binds the four views used by GoodAttributeSelectViewPiece to its package-visible fields by id
 * lookups in source, and clears those fields again.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class GoodAttributeSelectViewPiece$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field. Only the list is cast, to ListView.
   */
  public static void inject(ButterKnife.Finder finder, final GoodAttributeSelectViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_layout_right_list, "field 'menu_layout_right_list'");
    target.menu_layout_right_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_reset_selection, "field 'btn_reset_selection'");
    target.btn_reset_selection = view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = view;
  }

  /**
   * Sets every bound field back to null so the piece no longer holds references to the views.
   */
  public static void reset(GoodAttributeSelectViewPiece target) {
    target.menu_layout_right_list = null;
    target.btn_reset_selection = null;
    target.btn_confirm = null;
    target.btn_cancel = null;
  }
}
