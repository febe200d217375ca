/*
 * Binds and unbinds WebCommunityServiceFragment's order-count badge for ButterKnife: inject looks
 * up the tv_title_bar_right_num view in the source and casts it into the target field, and reset
 * clears that field again.
 */
package com.ixtemex.android.communityservice.web;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class WebCommunityServiceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.communityservice.web.WebCommunityServiceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_right_num, "field 'tv_title_bar_right_num'");
    target.tv_title_bar_right_num = (TextView) view;
  }

  public static void reset(com.ixtemex.android.communityservice.web.WebCommunityServiceFragment target) {
    target.tv_title_bar_right_num = null;
  }
}
