/*
 * Binds the views of MyInfoViewPiece. inject looks up each view by resource id in source through
 * the finder. Where the field is typed narrower than View it casts the view, then stores it in the
 * matching package-visible field of target. reset sets the same fields back to null, so a field
 * added to one method belongs in the other as well.
 */
package com.ixtemex.android.userinfo.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class MyInfoViewPiece$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids makes the finder fail, and the
   * quoted field text names the missing view. A view whose class differs from the field's type
   * fails at the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.myinfo.MyInfoViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_userinfo_top_view_bg, "field 'iv_userinfo_top_view_bg'");
    target.iv_userinfo_top_view_bg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_user_info_container, "field 'll_user_info_container'");
    target.ll_user_info_container = view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_my_coupon, "field 'btn_my_coupon'");
    target.btn_my_coupon = view;
    view = finder.findRequiredView(source, R.id.ic_dot_coupon, "field 'ic_dot_coupon'");
    target.ic_dot_coupon = view;
    view = finder.findRequiredView(source, R.id.btn_my_balance, "field 'btn_my_balance'");
    target.btn_my_balance = view;
    view = finder.findRequiredView(source, R.id.btn_my_integral, "field 'btn_my_integral'");
    target.btn_my_integral = view;
    view = finder.findRequiredView(source, R.id.ic_dot_integral, "field 'ic_dot_integral'");
    target.ic_dot_integral = view;
    view = finder.findRequiredView(source, R.id.tv_coupon_num, "field 'tv_coupon_num'");
    target.tv_coupon_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_balance_num, "field 'tv_myBalance_num'");
    target.tv_myBalance_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_integral_num, "field 'tv_my_integral_num'");
    target.tv_my_integral_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'");
    target.iv_user_avatar = (ImageView) view;
  }

  /**
   * Dropping every reference lets the old view tree be collected once it is gone. target's fields
   * stay null until inject runs again.
   */
  public static void reset(com.ixtemex.android.userinfo.myinfo.MyInfoViewPiece target) {
    target.iv_userinfo_top_view_bg = null;
    target.ll_user_info_container = null;
    target.tv_user_name = null;
    target.btn_my_coupon = null;
    target.ic_dot_coupon = null;
    target.btn_my_balance = null;
    target.btn_my_integral = null;
    target.ic_dot_integral = null;
    target.tv_coupon_num = null;
    target.tv_myBalance_num = null;
    target.tv_my_integral_num = null;
    target.iv_user_avatar = null;
  }
}
