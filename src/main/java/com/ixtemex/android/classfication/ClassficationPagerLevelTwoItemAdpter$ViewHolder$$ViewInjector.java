/*
 * Binds the grid cell holder's image and title views by id from source, casting each to its widget
 * type; reset sets both back to null.
 */
package com.ixtemex.android.classfication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class ClassficationPagerLevelTwoItemAdpter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassficationPagerLevelTwoItemAdpter.ViewHolder target, Object source) {
    View view;
    // The field name is passed so that a missing id is reported against it.
    view = finder.findRequiredView(source, R.id.level_grid_item_img, "field 'ic_itemImg'");
    target.ic_itemImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.level_grid_item_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
  }

  public static void reset(ClassficationPagerLevelTwoItemAdpter.ViewHolder target) {
    target.ic_itemImg = null;
    target.tv_title = null;
  }
}
