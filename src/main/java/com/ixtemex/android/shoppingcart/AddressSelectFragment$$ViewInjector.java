/*
 * Binds the fragment's list field to the view with the platform list id found in the source
 * object, and reset sets that field back to null so the view can be released.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class AddressSelectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.shoppingcart.AddressSelectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(com.ixtemex.android.shoppingcart.AddressSelectFragment target) {
    target.list = null;
  }
}
