/*
 * Shows the header of the user info page: background, name, avatar, and the coupon, balance and
 * points totals, each with its own entry button. onViewCreated fills the views through
 * refreshContent, registers a UserInfoManager listener that onDestroy removes, and wires the three
 * buttons to one throttled click listener. The host pushes totals in through updateSummary and
 * setCouponNum, and the red dots through the two dot setters.
 */
package com.ixtemex.android.userinfo.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.bitmap.BitmapHelper;
import com.ixtemex.android.R;
import com.ixtemex.android.app.mybalance.MyBalanceFragment;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.userinfo.UserInfoPageFragment;
import com.ixtemex.android.userinfo.UserInfoChangeListener;
import com.ixtemex.android.userinfo.UserInfoManager;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.PersonalInfoFragment;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.avatar.AvatarHelper;
import com.ixtemex.android.userinfo.tips.TipsHelper;
import com.ixtemex.android.userinfo.login.UserLoginFragment;

import java.text.DecimalFormat;

public class MyInfoViewPiece extends FragmentPresenter<UserInfoPageFragment> {

	@Override
	protected int getLayoutResId() {
		return R.layout.userinfo_page_piece_myinfo;
	}

	@InjectView(R.id.iv_userinfo_top_view_bg)
	public ImageView iv_userinfo_top_view_bg;

	@InjectView(R.id.ll_user_info_container)
	View ll_user_info_container;

	@InjectView(R.id.tv_user_name)
	TextView tv_user_name;

	@InjectView(R.id.btn_my_coupon)
	View btn_my_coupon;
	@InjectView(R.id.ic_dot_coupon)
	View ic_dot_coupon;
	
	@InjectView(R.id.btn_my_balance)
	View btn_my_balance;

	@InjectView(R.id.btn_my_integral)
	View btn_my_integral;
	@InjectView(R.id.ic_dot_integral)
	View ic_dot_integral;

	@InjectView(R.id.tv_coupon_num)
	TextView tv_coupon_num;
	@InjectView(R.id.tv_my_balance_num)
	TextView tv_myBalance_num;
	@InjectView(R.id.tv_my_integral_num)
	TextView tv_my_integral_num;
	
	@InjectView(R.id.iv_user_avatar)
	ImageView iv_user_avatar;
	
	/**
	 * Holds the last amount passed to setBalance, unformatted. The balance button hands this value
	 * on as "money".
	 */
	private float balance;

	public MyInfoViewPiece(UserInfoPageFragment fragment) {
		super(fragment);

	}

	public void setCouponNum(String couponNum) {
		tv_coupon_num.setText(couponNum);
	}

	/**
	 * 设置用户的优惠券张数、余额、会员积分数据
	 * 
	 * @param couponNum
	 * @param balance
	 * @param scoreNum
	 */
	public void updateSummary(String couponNum, float balance, String scoreNum) {
		tv_coupon_num.setText(couponNum);
		tv_my_integral_num.setText(scoreNum);
		setBalance(balance);
	}
	
	
	/**
	 * Built on first use and then kept. The pattern "0.00" always prints two decimals: 12.5 gives
	 * "12.50", and 3.456 rounds to "3.46" under DecimalFormat's default half-even rounding.
	 */
	DecimalFormat balanceFormat = null;
	private void setBalance(float balance){
		this.balance = balance;
		if(balanceFormat == null){
			balanceFormat = new DecimalFormat("0.00");
		}
		// Zero and negative amounts both show as "0.00", so -3 displays the same as 0 while
		// balance still holds -3.
		if(balance <= 0){
			tv_myBalance_num.setText("0.00");
		}else{
			tv_myBalance_num.setText(""+balanceFormat.format(balance));
		}
	}

	@Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);
		// Runs before the listener is registered, so the first fill reads UserSession directly
		// rather than waiting for a change event.
		refreshContent();
		UserInfoManager.getInstance().addListener(userInfoListener);
		btn_my_coupon.setOnClickListener(clickListener);
		btn_my_balance.setOnClickListener(clickListener);
		btn_my_integral.setOnClickListener(clickListener);
	}

	public void refreshContent() {
		ll_user_info_container.setOnClickListener(clickListener);
		if (UserSession.isLoggedIn()) {
			iv_userinfo_top_view_bg.setImageBitmap(BitmapHelper.decodeResource(getContext(),
					R.raw.bg_userinfo_container));
			tv_user_name.setText(UserSession.getNickname());
			tv_coupon_num.setVisibility(View.VISIBLE);
			tv_myBalance_num.setVisibility(View.VISIBLE);
			tv_my_integral_num.setVisibility(View.VISIBLE);

			AvatarHelper.showAvatar(iv_user_avatar);
		} else {
			// Resets all three totals, including balance to 0, before the numbers are hidden, so
			// figures from an earlier session are not carried over.
			updateSummary("0", 0, "0");
			tv_user_name.setText(getContext().getString(
					R.string.btn_my_login_register));
			iv_userinfo_top_view_bg.setImageBitmap(BitmapHelper.decodeResource(getContext(),
					R.raw.bg_userinfo_before_login));
			tv_coupon_num.setVisibility(View.GONE);
			tv_myBalance_num.setVisibility(View.GONE);
			tv_my_integral_num.setVisibility(View.GONE);
		}
	}

	/**
	 * Only opens the login page; callers start their own target page only when logged in.
	 */
	private void redirectToLoginIfNeeded() {
		if (!UserSession.isLoggedIn()) {
			startFragment(UserLoginFragment.class, null);
		}
	}

	ThrottledClickListener clickListener = new ThrottledClickListener() {

		@Override
		public void onThrottledClick(View v) {
			// Stays empty for the header click and for any unmatched id, and the view event below
			// is still sent with that empty name.
			String eventName = "";
			switch (v.getId()) {
			case R.id.ll_user_info_container: {
				if (UserSession.isLoggedIn()) {
					startFragment(PersonalInfoFragment.class, null);
				} else {
					startFragment(UserLoginFragment.class, null);
				}
			}
				break;
			case R.id.btn_my_balance:
				eventName = "myRemain";
				redirectToLoginIfNeeded();
				Bundle bundle = new Bundle();
				// Carries the value last stored by setBalance. That is whatever the latest
				// updateSummary supplied, or 0 after a logged-out refresh.
				bundle.putFloat("money", balance);
				if (UserSession.isLoggedIn()) {
					startFragment(MyBalanceFragment.class, bundle);
				}
				break;

			case R.id.btn_my_integral:
				TipsHelper.clearPendingDelivery();
				eventName = "myintegral";
				redirectToLoginIfNeeded();
				if (UserSession.isLoggedIn()) {
					// The points page gets the total as currently shown in tv_my_integral_num, not
					// a freshly fetched value.
					PageNavigator.startMyIntegralList(getFragment(), tv_my_integral_num.getText().toString());
				}
				break;

			case R.id.btn_my_coupon:
				TipsHelper.clearPendingPay();
				eventName = "discount";
				redirectToLoginIfNeeded();
				if (UserSession.isLoggedIn()) {
					PageNavigator.startCouponListForTab(getFragment(), false, "");
				}
				break;

			default:
				break;
			}
			// Sent for every click that reaches this listener, including clicks that only led to
			// the login page.
			TriggerEventSender.sendViewEvent(getContext(), v, eventName, -1, null);
		}
	};

	UserInfoChangeListener userInfoListener = new UserInfoChangeListener() {

		@Override
		public void onNickNameChanged(String newNickName) {
			tv_user_name.setText(newNickName);
		}

		@Override
		public void onLogout() {
			AvatarHelper.showAvatar(iv_user_avatar);
		}

	};

	@Override
	public void onDestroy() {
		// Removing the listener pairs with its registration in onViewCreated, so callbacks stop
		// reaching the views of a destroyed piece.
		super.onDestroy();
		UserInfoManager.getInstance().removeListener(userInfoListener);
	}

	public void setIntegralDotCount(int num) {
		// INVISIBLE, not GONE, keeps the dot's space in the layout. Zero and negative counts both
		// hide it.
		ic_dot_integral.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
	}
	
	public void setCouponDotCount(int num) {
		ic_dot_coupon.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
	}

}
