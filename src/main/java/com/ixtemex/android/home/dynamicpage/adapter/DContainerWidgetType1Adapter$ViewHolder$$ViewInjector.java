/*
 * Finds the banner image view by id in the source and assigns it to the holder, failing through
 * findRequiredView if the id is absent, and reset clears that field.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class DContainerWidgetType1Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DContainerWidgetType1Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_banner_image, "field 'iv_banner_image'");
    target.iv_banner_image = (ImageView) view;
  }

  public static void reset(DContainerWidgetType1Adapter.ViewHolder target) {
    target.iv_banner_image = null;
  }
}
