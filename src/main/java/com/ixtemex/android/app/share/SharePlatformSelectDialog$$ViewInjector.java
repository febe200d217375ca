/*
 * ButterKnife binding for SharePlatformSelectDialog: inject finds R.id.grid in source, fails
 * through findRequiredView if it is absent, and stores it in grid; reset clears the field.
 */
package com.ixtemex.android.app.share;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class SharePlatformSelectDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SharePlatformSelectDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = (GridView) view;
  }

  public static void reset(SharePlatformSelectDialog target) {
    target.grid = null;
  }
}
