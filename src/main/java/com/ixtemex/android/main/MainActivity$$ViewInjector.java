/*
 * Binds MainActivity's tab bar: inject finds the required view R.id.tabhost and casts it to
 * GridView for mTabHost, and reset clears the field.
 */
package com.ixtemex.android.main;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = (GridView) view;
  }

  public static void reset(MainActivity target) {
    target.mTabHost = null;
  }
}
