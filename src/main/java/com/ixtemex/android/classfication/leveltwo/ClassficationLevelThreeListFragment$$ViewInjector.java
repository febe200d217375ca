/*
 * Binds the fragment's list, found by the platform id android.R.id.list, and its loading layout by
 * id from source; reset nulls both fields.
 */
package com.ixtemex.android.classfication.leveltwo;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class ClassficationLevelThreeListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassficationLevelThreeListFragment target, Object source) {
    View view;
    // Because this is the framework's list id, the layout must give its ListView that id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
  }

  public static void reset(ClassficationLevelThreeListFragment target) {
    target.list = null;
    target.loading_layout = null;
  }
}
