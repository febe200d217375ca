/*
 * Binds UserGuideActivity's pager field with ButterKnife. inject finds the required view with id
 * viewpager_splash in source and casts it to ViewPager. reset sets the field back to null.
 */
package com.ixtemex.android.app.userguide;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserGuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.userguide.UserGuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_splash, "field 'viewpager_splash'");
    target.viewpager_splash = (ViewPager) view;
  }

  public static void reset(com.ixtemex.android.app.userguide.UserGuideActivity target) {
    target.viewpager_splash = null;
  }
}
