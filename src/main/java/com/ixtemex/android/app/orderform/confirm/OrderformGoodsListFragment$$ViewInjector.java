/*
 * Binds and clears the fragment's single list field: inject looks up lv_orderform_list, failing if
 * it is absent, and casts it to ListView; reset sets it to null.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class OrderformGoodsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.orderform.confirm.OrderformGoodsListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_orderform_list, "field 'list'");
    target.list = (android.widget.ListView) view;
  }

  public static void reset(com.ixtemex.android.app.orderform.confirm.OrderformGoodsListFragment target) {
    target.list = null;
  }
}
