/*
 * Binds the banner row's image view into its holder: inject finds the required view with id
 * asivBanner in the source and casts it to AutoScaleImageView, and reset sets that field back to
 * null.
 */
package com.ixtemex.android.app.developmode.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.AutoScaleImageView;

public class BannerItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BannerItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asivBanner, "field 'asivBanner'");
    target.asivBanner = (AutoScaleImageView) view;
  }

  public static void reset(BannerItemAdapter.ViewHolder target) {
    target.asivBanner = null;
  }
}
