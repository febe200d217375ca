/*
 * Binds and clears the single item_container view of the laundry order piece: inject requires the
 * view by id from the source, and reset sets the field back to null.
 */
package com.ixtemex.android.userinfo.laundryorder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class LaundryOrderViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.laundryorder.LaundryOrderViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_container, "field 'item_container'");
    target.item_container = view;
  }

  public static void reset(com.ixtemex.android.userinfo.laundryorder.LaundryOrderViewPiece target) {
    target.item_container = null;
  }
}
