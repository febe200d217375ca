/*
 * Binds the dialog's web view field: inject looks up the required view with id web_content in the
 * source and casts it to IxtemexWebView, and reset sets the field back to null.
 */
package com.ixtemex.android.home.popactivities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.IxtemexWebView;

public class HomePagePopActivitiesDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePagePopActivitiesDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_content, "field 'web_content'");
    target.web_content = (IxtemexWebView) view;
  }

  public static void reset(HomePagePopActivitiesDialog target) {
    target.web_content = null;
  }
}
