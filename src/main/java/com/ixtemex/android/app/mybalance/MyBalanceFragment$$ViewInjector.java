/*
 * Binds MyBalanceFragment's balance PriceText, its two clickable TextViews and its bottom
 * container from the source. reset nulls all four fields.
 */
package com.ixtemex.android.app.mybalance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;

public class MyBalanceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyBalanceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_balance, "field 'tv_my_balance'");
    target.tv_my_balance = (PriceText) view;
    view = finder.findRequiredView(source, R.id.tv_set_pay_pwd, "field 'tv_set_pay_pwd'");
    target.tv_set_pay_pwd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_normal_question, "field 'tv_normal_question'");
    target.tv_normal_question = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_container, "field 'bottom_container'");
    // bottom_container is kept as a plain View, so no cast is needed.
    target.bottom_container = view;
  }

  public static void reset(MyBalanceFragment target) {
    target.tv_my_balance = null;
    target.tv_set_pay_pwd = null;
    target.tv_normal_question = null;
    target.bottom_container = null;
  }
}
