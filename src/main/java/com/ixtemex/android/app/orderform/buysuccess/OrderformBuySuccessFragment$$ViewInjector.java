/*
 * Binds and clears the three ButterKnife views of OrderformBuySuccessFragment. inject looks up
 * each id in source with findRequiredView and casts the view into the matching field. reset sets
 * the same fields to null so the fragment drops its view references.
 */
package com.ixtemex.android.app.orderform.buysuccess;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;

public class OrderformBuySuccessFragment$$ViewInjector {
  /**
   * Must run before the fragment reads these fields; findRequiredView fails, naming the quoted
   * field, when an id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.orderform.buysuccess.OrderformBuySuccessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (LabelText) view;
    view = finder.findRequiredView(source, R.id.ll_banner_container, "field 'll_banner_container'");
    target.ll_banner_container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = (LabelText) view;
  }

  public static void reset(com.ixtemex.android.app.orderform.buysuccess.OrderformBuySuccessFragment target) {
    target.tv_address = null;
    target.ll_banner_container = null;
    target.tv_mobile = null;
  }
}
