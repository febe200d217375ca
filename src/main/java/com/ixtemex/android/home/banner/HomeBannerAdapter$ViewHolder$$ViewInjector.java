/*
 * Binds the holder's banner ImageView from the item layout by id via ButterKnife, and reset clears
 * it to null.
 */
package com.ixtemex.android.home.banner;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class HomeBannerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeBannerAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_banner_image, "field 'iv_banner_image'");
    target.iv_banner_image = (ImageView) view;
  }

  public static void reset(HomeBannerAdapter.ViewHolder target) {
    target.iv_banner_image = null;
  }
}
