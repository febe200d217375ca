/*
 * Binds and unbinds the three views of the level-two adapter's row holder. inject looks up each
 * view by id in source, casts it to the field's type and stores it. reset sets all three fields
 * back to null.
 */
package com.ixtemex.android.classfication;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class ClassficationPageLevelTwoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassficationPageLevelTwoAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView is given the field name so that a missing id is reported against that
    // field.
    view = finder.findRequiredView(source, R.id.level_two_grid, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.level_two_grid_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.level_two_grid_title_container, "field 'level_two_grid_title_container'");
    // The title container is kept as a plain View, so no cast is needed.
    target.level_two_grid_title_container = view;
  }

  public static void reset(ClassficationPageLevelTwoAdapter.ViewHolder target) {
    target.mGridView = null;
    target.mTitle = null;
    target.level_two_grid_title_container = null;
  }
}
