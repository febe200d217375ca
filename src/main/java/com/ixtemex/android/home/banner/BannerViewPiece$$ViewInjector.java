/*
 * Binds the five view fields of BannerViewPiece by resource id through ButterKnife's Finder, and
 * reset sets the same five fields back to null. Each findRequiredView call carries the field's
 * name, which the library uses in its error when the id is missing from the source. Casts to
 * AutoScrollViewPager and ImageDotIndicator must match the layout's widget types.
 */
package com.ixtemex.android.home.banner;

import android.view.View;

import butterknife.ButterKnife;

import com.evrozo.framework.core.widget.autosrcollviewpager.AutoScrollViewPager;
import com.ixtemex.android.R;
import com.ixtemex.android.widget.indicator.ImageDotIndicator;

public class BannerViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BannerViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_container, "field 'banner_container'");
    target.banner_container = view;
    view = finder.findRequiredView(source, R.id.autoscroll_viewpager_banner, "field 'autoscroll_viewpager_banner'");
    target.autoscroll_viewpager_banner = (AutoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator_dots, "field 'indicator_dots'");
    target.indicator_dots = (ImageDotIndicator) view;
    view = finder.findRequiredView(source, R.id.home_page_module_divider, "field 'home_page_module_divider'");
    target.home_page_module_divider = view;
    view = finder.findRequiredView(source, R.id.home_page_module_divider_footer, "field 'home_page_module_divider_footer'");
    target.home_page_module_divider_footer = view;
  }

  public static void reset(BannerViewPiece target) {
    target.banner_container = null;
    target.autoscroll_viewpager_banner = null;
    target.indicator_dots = null;
    target.home_page_module_divider = null;
    target.home_page_module_divider_footer = null;
  }
}
