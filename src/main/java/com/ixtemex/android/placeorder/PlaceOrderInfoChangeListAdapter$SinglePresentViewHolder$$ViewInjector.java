/*
 * Same binding pattern for the gift row holder: inject fetches four required views from source and
 * casts each one to its field type, and reset clears all four.
 */
package com.ixtemex.android.placeorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;

public class PlaceOrderInfoChangeListAdapter$SinglePresentViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlaceOrderInfoChangeListAdapter.SinglePresentViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_present_tips, "field 'tv_present_tips'");
    target.tv_present_tips = (TextView) view;
    // The id icon_present fills the field iv_present. The names differ, and the description string
    // names the field, so a missing view is reported against iv_present.
    view = finder.findRequiredView(source, R.id.icon_present, "field 'iv_present'");
    target.iv_present = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_present_name, "field 'tv_present_name'");
    target.tv_present_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_present_num, "field 'tv_present_num'");
    target.tv_present_num = (LabelText) view;
  }

  public static void reset(PlaceOrderInfoChangeListAdapter.SinglePresentViewHolder target) {
    target.tv_present_tips = null;
    target.iv_present = null;
    target.tv_present_name = null;
    target.tv_present_num = null;
  }
}
