/*
 * Fills each view field of a CouponListAdapter.ViewHolder by looking up its id through the
 * ButterKnife Finder and casting the result to the field's type. reset clears the same fifteen
 * fields. inject has to run before the holder's views are used, and reset drops the holder's
 * references to them.
 */
package com.ixtemex.android.app.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;

public class CouponListAdapter$ViewHolder$$ViewInjector
{
  /**
   * source is whatever the Finder searches, such as a row view; findRequiredView fails instead of
   * returning null when an id is absent, and its message names the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.coupon.CouponListAdapter.ViewHolder target, Object source) {
    // One scratch variable holds each found view until it is cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.rl_normal_coupon_container, "field 'rl_normal_coupon_container'");
    // Each cast has to agree with the element type in the layout, or it throws ClassCastException
    // at bind time.
    target.rl_normal_coupon_container = (RelativeLayout) view;
    // Two ids here differ from their field names, which carry an iv_ prefix; the message text uses
    // the field name.
    view = finder.findRequiredView(source, R.id.bg_coupon_item_right_border_left, "field 'iv_bg_coupon_item_right_border_left'");
    target.iv_bg_coupon_item_right_border_left = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bg_coupon_item_right_border_right, "field 'iv_bg_coupon_item_right_border_right'");
    target.iv_bg_coupon_item_right_border_right = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_coupon_logo, "field 'iv_coupon_logo'");
    target.iv_coupon_logo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_code, "field 'tv_coupon_code'");
    target.tv_coupon_code = (LabelText) view;
    view = finder.findRequiredView(source, R.id.tv_endvalidtime, "field 'tv_endvalidtime'");
    target.tv_endvalidtime = (LabelText) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'");
    target.tv_coupon_desc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tv_coupon_money'");
    target.tv_coupon_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_money_label, "field 'tv_coupon_money_label'");
    target.tv_coupon_money_label = (TextView) view;
    view = finder.findRequiredView(source, R.id.ic_coupon_status, "field 'ic_coupon_status'");
    target.ic_coupon_status = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_limit_use, "field 'tv_coupon_limit_use'");
    target.tv_coupon_limit_use = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_arrow, "field 'right_arrow'");
    // right_arrow is a plain View, so no cast is needed.
    target.right_arrow = view;
    // Assigned directly without the scratch variable; the lookup and cast are the same.
    target.ic_coupon_list_item_click_status = (ImageView) finder.findRequiredView(source, R.id.ic_coupon_list_item_click_status, "field 'ic_coupon_list_item_click_status'");
    view = finder.findRequiredView(source, R.id.ll_coupon_group_container, "field 'll_coupon_group_container'");
    target.ll_coupon_group_container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_group_title, "field 'tv_coupon_group_title'");
    target.tv_coupon_group_title = (TextView) view;
  }

  /**
   * Leaves every view field null, so inject has to run again before the holder is used.
   */
  public static void reset(com.ixtemex.android.app.coupon.CouponListAdapter.ViewHolder target) {
    target.rl_normal_coupon_container = null;
    target.iv_bg_coupon_item_right_border_left = null;
    target.iv_bg_coupon_item_right_border_right = null;
    target.iv_coupon_logo = null;
    target.tv_coupon_code = null;
    target.tv_endvalidtime = null;
    target.tv_coupon_desc = null;
    target.tv_coupon_money = null;
    target.tv_coupon_money_label = null;
    target.ic_coupon_status = null;
    target.tv_coupon_limit_use = null;
    target.right_arrow = null;
    target.ic_coupon_list_item_click_status = null;
    target.ll_coupon_group_container = null;
    target.tv_coupon_group_title = null;
  }
}
