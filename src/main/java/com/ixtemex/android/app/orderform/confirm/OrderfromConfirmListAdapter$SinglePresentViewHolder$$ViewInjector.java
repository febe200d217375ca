/*
 * Binds the gift row holder's tips text, icon image, name text and LabelText count by id, failing
 * on any missing view, and sets all four fields to null in reset.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class OrderfromConfirmListAdapter$SinglePresentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.orderform.confirm.OrderfromConfirmListAdapter.SinglePresentViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_present_tips, "field 'tv_present_tips'");
    target.tv_present_tips = (android.widget.TextView) view;
    // The icon_present id fills the field named iv_present; the error message names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.icon_present, "field 'iv_present'");
    target.iv_present = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_present_name, "field 'tv_present_name'");
    target.tv_present_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_present_num, "field 'tv_present_num'");
    target.tv_present_num = (com.ixtemex.android.widget.LabelText) view;
  }

  public static void reset(com.ixtemex.android.app.orderform.confirm.OrderfromConfirmListAdapter.SinglePresentViewHolder target) {
    target.tv_present_tips = null;
    target.iv_present = null;
    target.tv_present_name = null;
    target.tv_present_num = null;
  }
}
