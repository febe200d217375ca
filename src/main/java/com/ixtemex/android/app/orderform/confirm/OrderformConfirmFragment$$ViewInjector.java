/*
 * Binds the order confirmation fragment's list, commit button and payable-amount text from a view
 * source, and clears those same three fields again on reset.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;

public class OrderformConfirmFragment$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's required-view path, so a missing id fails during injection
   * instead of leaving a null field; the quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final OrderformConfirmFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'bounceList'");
    target.bounceList = (IxtemexPullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.btn_commit_orderform, "field 'btn_commit_orderform'");
    target.btn_commit_orderform = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tv_real_pay'");
    target.tv_real_pay = (PriceText) view;
  }

  /**
   * Nulls exactly the fields set by inject, so the fragment keeps no references to views after its
   * view is torn down.
   */
  public static void reset(OrderformConfirmFragment target) {
    target.bounceList = null;
    target.btn_commit_orderform = null;
    target.tv_real_pay = null;
  }
}
