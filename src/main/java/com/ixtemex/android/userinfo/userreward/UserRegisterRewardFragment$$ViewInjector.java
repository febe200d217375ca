/*
 * Binds the views of UserRegisterRewardFragment's layout to its package-visible fields and clears
 * them again. inject looks up each id in the given source with the finder, casts the found view to
 * the field's declared type and stores it on the target. reset sets the same twelve fields back to
 * null, so the fragment stops holding references to views it no longer shows.
 */
package com.ixtemex.android.userinfo.userreward;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserRegisterRewardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.userreward.UserRegisterRewardFragment target, Object source) {
    // One scratch variable is reused for every lookup; each result is stored on the target before
    // the next lookup overwrites it.
    View view;
    // The description string names the field, so a layout without this id fails with a message
    // that points at it.
    view = finder.findRequiredView(source, R.id.user_register_reward_container1, "field 'user_register_reward_container1'");
    // The two containers are kept as plain View with no cast. The other fields are cast to
    // TextView, Button or ImageView, so a layout element of another type fails here with
    // ClassCastException.
    target.user_register_reward_container1 = view;
    view = finder.findRequiredView(source, R.id.tv_success_tips, "field 'tv_success_tips'");
    target.tv_success_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_register_reward_tips, "field 'tv_user_register_reward_tips'");
    target.tv_user_register_reward_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_register_reward_sub_tips, "field 'tv_user_register_reward_sub_tips'");
    target.tv_user_register_reward_sub_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_home_page, "field 'btn_home_page'");
    target.btn_home_page = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_coupon_list, "field 'btn_coupon_list'");
    target.btn_coupon_list = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_get_gift, "field 'btn_get_gift'");
    target.btn_get_gift = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_get_coupon, "field 'btn_get_coupon'");
    target.btn_get_coupon = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_orderform_continue, "field 'btn_orderform_continue'");
    target.btn_orderform_continue = (Button) view;
    view = finder.findRequiredView(source, R.id.iv_user_register_reward, "field 'iv_user_register_reward'");
    target.iv_user_register_reward = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_register_reward_container2, "field 'user_register_reward_container2'");
    target.user_register_reward_container2 = view;
    // btn_receive_gift sits in the second container but is found from the same source as the rest,
    // so it is bound even while that container is hidden.
    view = finder.findRequiredView(source, R.id.btn_receive_gift, "field 'btn_receive_gift'");
    target.btn_receive_gift = (Button) view;
  }

  /**
   * reset must cover exactly the fields that inject sets. A field added to only one of the two
   * methods would either keep a stale view or never be filled.
   */
  public static void reset(com.ixtemex.android.userinfo.userreward.UserRegisterRewardFragment target) {
    target.user_register_reward_container1 = null;
    target.tv_success_tips = null;
    target.tv_user_register_reward_tips = null;
    target.tv_user_register_reward_sub_tips = null;
    target.btn_home_page = null;
    target.btn_coupon_list = null;
    target.btn_get_gift = null;
    target.btn_get_coupon = null;
    target.btn_orderform_continue = null;
    target.iv_user_register_reward = null;
    target.user_register_reward_container2 = null;
    target.btn_receive_gift = null;
  }
}
