/*
 * Binds OrderformEvaluateFragment's loading frame, list and confirm button to views found by id in
 * a source, casting each one to its field's type. reset nulls those three fields again. Every
 * lookup is required, so an absent id ends injection with ButterKnife's error naming the field.
 */
package com.ixtemex.android.app.orderform.evaluate;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class OrderformEvaluateFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.orderform.evaluate.OrderformEvaluateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
  }

  public static void reset(com.ixtemex.android.app.orderform.evaluate.OrderformEvaluateFragment target) {
    target.loading_layout = null;
    target.list = null;
    target.btn_confirm = null;
  }
}
