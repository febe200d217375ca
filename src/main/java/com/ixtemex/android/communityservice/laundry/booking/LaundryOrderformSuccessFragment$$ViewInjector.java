/*
 * Binds the success screen's two tip TextViews and two Buttons to their
 * LaundryOrderformSuccessFragment fields and clears them again. inject fails through
 * findRequiredView if any of the four ids is missing, and reset nulls the same four fields.
 */
package com.ixtemex.android.communityservice.laundry.booking;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class LaundryOrderformSuccessFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LaundryOrderformSuccessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_success_tips, "field 'tv_success_tips'");
    target.tv_success_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delivery_tips, "field 'tv_delivery_tips'");
    target.tv_delivery_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_orderform_detail, "field 'btn_orderform_detail'");
    // Both buttons are cast to Button, so the layout must use Button or a subclass for these ids.
    target.btn_orderform_detail = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_home_page, "field 'btn_home_page'");
    target.btn_home_page = (Button) view;
  }

  public static void reset(LaundryOrderformSuccessFragment target) {
    target.tv_success_tips = null;
    target.tv_delivery_tips = null;
    target.btn_orderform_detail = null;
    target.btn_home_page = null;
  }
}
