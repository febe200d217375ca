/*
 * Binds the six views of the goods list panel from a source into the fields of
 * DiscoverGoodsListViewPiece, and clears them again. inject looks up each id with the ButterKnife
 * Finder as a required view, gives the quoted field name as the description for a missing view,
 * and casts the view to the field's type where that type is narrower than View. reset nulls the
 * same six fields, so the panel no longer holds its views.
 */
package com.ixtemex.android.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class DiscoverGoodsListViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.discover.DiscoverGoodsListViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discover_goods_list_content, "field 'discover_goods_list_content'");
    target.discover_goods_list_content = view;
    view = finder.findRequiredView(source, R.id.tv_discover_goods_list_title, "field 'discover_goods_list_title'");
    target.discover_goods_list_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_discover_goods_list_close, "field 'iv_discover_goods_list_close'");
    target.iv_discover_goods_list_close = view;
    // The list is found by the platform id android.R.id.list, not an app id, so the panel layout
    // must give its ListView that id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (com.ixtemex.android.widget.loading.LoadingFrameLayout) view;
    view = finder.findRequiredView(source, R.id.v_discover_goods_list_shadow, "field 'v_discover_goods_list_shadow'");
    target.v_discover_goods_list_shadow = view;
  }

  /**
   * Mirror of inject: after this, any method call on these fields through the target throws
   * NullPointerException until inject runs again.
   */
  public static void reset(com.ixtemex.android.discover.DiscoverGoodsListViewPiece target) {
    target.discover_goods_list_content = null;
    target.discover_goods_list_title = null;
    target.iv_discover_goods_list_close = null;
    target.list = null;
    target.loading_layout = null;
    target.v_discover_goods_list_shadow = null;
  }
}
