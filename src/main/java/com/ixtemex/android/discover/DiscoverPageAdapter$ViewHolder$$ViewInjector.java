/*
 * Binds the seven views of one discover list row into the fields of
 * DiscoverPageAdapter.ViewHolder, and clears them again. inject finds each id as a required view
 * through the ButterKnife Finder and casts it to ImageView or TextView to match its field. For two
 * views the field name differs from the id: the username text goes to tx_discover_list_item_name
 * and the user portrait goes to iv_discover_list_item_portrait. The quoted descriptions use the
 * field names, not the ids. reset nulls all seven fields.
 */
package com.ixtemex.android.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class DiscoverPageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.discover.DiscoverPageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_discover_list_item_img, "field 'iv_discover_list_item_img'");
    target.iv_discover_list_item_img = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tx_discover_list_item_title, "field 'tx_discover_list_item_title'");
    target.tx_discover_list_item_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tx_discover_list_item_subtitle, "field 'tx_discover_list_item_subtitle'");
    target.tx_discover_list_item_subtitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tx_discover_list_item_like, "field 'tx_discover_list_item_like'");
    target.tx_discover_list_item_like = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tx_discover_list_item_comments, "field 'tx_discover_list_item_comments'");
    target.tx_discover_list_item_comments = (android.widget.TextView) view;
    // The id says username, but the field and its description say name; the layout must define
    // tx_discover_list_item_username.
    view = finder.findRequiredView(source, R.id.tx_discover_list_item_username, "field 'tx_discover_list_item_name'");
    target.tx_discover_list_item_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_discover_list_item_userportrait, "field 'iv_discover_list_item_portrait'");
    target.iv_discover_list_item_portrait = (android.widget.ImageView) view;
  }

  /**
   * After reset, any holder method that reads these fields before the next inject throws
   * NullPointerException.
   */
  public static void reset(com.ixtemex.android.discover.DiscoverPageAdapter.ViewHolder target) {
    target.iv_discover_list_item_img = null;
    target.tx_discover_list_item_title = null;
    target.tx_discover_list_item_subtitle = null;
    target.tx_discover_list_item_like = null;
    target.tx_discover_list_item_comments = null;
    target.tx_discover_list_item_name = null;
    target.iv_discover_list_item_portrait = null;
  }
}
