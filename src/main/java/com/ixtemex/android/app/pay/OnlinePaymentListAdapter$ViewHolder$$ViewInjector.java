/*
 * Finds the icon, title, check box and recommend label of a payment row through the ButterKnife
 * finder and stores them in the OnlinePaymentListAdapter.ViewHolder fields, casting each one; a
 * missing id makes the lookup fail. reset nulls the same four fields.
 */
package com.ixtemex.android.app.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class OnlinePaymentListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnlinePaymentListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_item, "field 'ic_item'");
    target.ic_item = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_select_item, "field 'cb_select_item'");
    target.cb_select_item = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_recommend_pay, "field 'tv_recommend_pay'");
    target.tv_recommend_pay = (TextView) view;
  }

  public static void reset(OnlinePaymentListAdapter.ViewHolder target) {
    target.ic_item = null;
    target.tv_title = null;
    target.cb_select_item = null;
    target.tv_recommend_pay = null;
  }
}
