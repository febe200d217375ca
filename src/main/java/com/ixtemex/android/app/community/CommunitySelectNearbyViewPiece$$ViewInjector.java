/*
 * Binds the five view fields of CommunitySelectNearbyViewPiece to the views that the ButterKnife
 * finder locates by id in the source; reset sets every one of them back to null so the views are
 * no longer held.
 */
package com.ixtemex.android.app.community;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class CommunitySelectNearbyViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.community.CommunitySelectNearbyViewPiece target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so every view listed
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.layout_community_content_list, "field 'layout_community_content_list'");
    target.layout_community_content_list = view;
    view = finder.findRequiredView(source, R.id.community_content_list, "field 'community_content_list'");
    target.community_content_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.community_select_nearby_all, "field 'community_select_nearby_all'");
    target.community_select_nearby_all = view;
    // This field is bound through the tv_item_text id, the same id the footer layout uses for
    // footerText.
    view = finder.findRequiredView(source, R.id.tv_item_text, "field 'bottom_tv_city_allcommunity'");
    target.bottom_tv_city_allcommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_community_select_nearby_all, "field 'bottom_community_select_nearby_all'");
    target.bottom_community_select_nearby_all = view;
  }

  public static void reset(com.ixtemex.android.app.community.CommunitySelectNearbyViewPiece target) {
    target.layout_community_content_list = null;
    target.community_content_list = null;
    target.community_select_nearby_all = null;
    target.bottom_tv_city_allcommunity = null;
    target.bottom_community_select_nearby_all = null;
  }
}
