/*
 * Binds a level-one row holder's two title TextViews and its bottom and right divider views from
 * the given source by resource id. findRequiredView fails when a view is missing. reset clears the
 * same four fields back to null. The adapter reads these fields each time it binds a row.
 */
package com.ixtemex.android.classfication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class ClassficationPageLevelOneAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.classfication.ClassficationPageLevelOneAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.divider_bottom, "field 'divider_bottom'");
    target.divider_bottom = view;
    view = finder.findRequiredView(source, R.id.divider_right, "field 'divider_right'");
    target.divider_right = view;
  }

  public static void reset(com.ixtemex.android.classfication.ClassficationPageLevelOneAdapter.ViewHolder target) {
    target.tv_title = null;
    target.tv_title2 = null;
    target.divider_bottom = null;
    target.divider_right = null;
  }
}
