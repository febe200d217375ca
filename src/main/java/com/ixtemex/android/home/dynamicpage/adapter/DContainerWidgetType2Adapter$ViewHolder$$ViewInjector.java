/*
 * Finds the grid by id in the source, casts it to MaxHeightGridView and assigns it to the holder,
 * and reset clears that field.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;

public class DContainerWidgetType2Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DContainerWidgetType2Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dcontainer_gridview, "field 'gridview'");
    target.gridview = (MaxHeightGridView) view;
  }

  public static void reset(DContainerWidgetType2Adapter.ViewHolder target) {
    target.gridview = null;
  }
}
