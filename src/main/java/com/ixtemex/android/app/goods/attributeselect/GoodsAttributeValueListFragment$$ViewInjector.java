/*
 * Binds the fragment's list field to the view with Android's built-in list id in the given source,
 * failing if that view is missing, and clears the field on reset.
 */
package com.ixtemex.android.app.goods.attributeselect;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class GoodsAttributeValueListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsAttributeValueListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(GoodsAttributeValueListFragment target) {
    target.list = null;
  }
}
