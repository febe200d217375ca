/*
 * Butter Knife binding for CommunitySelectViewPiece: inject copies each required view from the
 * source into the matching field, and reset clears those fields again.
 */
package com.ixtemex.android.app.community;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class CommunitySelectViewPiece$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails at inject, with the quoted
   * field name as the description; tv_letter_overlay is bound to the tv_letter_indicator field.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.community.CommunitySelectViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_district, "field 'lv_district'");
    target.lv_district = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.lv_community, "field 'lv_community'");
    target.lv_community = (com.ixtemex.android.widget.sticklistheaderlistview.StickyListHeadersListView) view;
    view = finder.findRequiredView(source, R.id.lv_letter, "field 'lv_letter'");
    target.lv_letter = (com.ixtemex.android.widget.LetterListView) view;
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tv_letter_indicator'");
    target.tv_letter_indicator = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (com.ixtemex.android.widget.loading.LoadingLinearLayout) view;
  }

  /**
   * Nulls the same six fields so the piece stops holding views after unbinding.
   */
  public static void reset(com.ixtemex.android.app.community.CommunitySelectViewPiece target) {
    target.lv_district = null;
    target.lv_community = null;
    target.lv_letter = null;
    target.tv_letter_indicator = null;
    target.btn_search = null;
    target.loading_layout = null;
  }
}
