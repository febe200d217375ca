/*
 * Base screen for an order's purchase result. onViewCreated binds the shared price, consignee and
 * pay-type views and the set-password row, then fills them from the fragment arguments, and one
 * click handler routes the three buttons. Subclasses such as OrderformBuySuccessFragment call
 * super.onViewCreated first. Their layout must contain every id looked up here, because each
 * result is cast and used with no null check. The back key and the title bar's left button both
 * open the community service tab.
 */
package com.ixtemex.android.app.orderform.buysuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixtemex.android.R;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.accountandsecurity.pwdmanager.UserInfoModifyOrAddPasswordFragment;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class AbstractOrderformBugStatusFragment extends IxtemexFragment implements View.OnClickListener {
	PriceText realPayText;
	LabelText consigneeText;
	LabelText payTypeText;
	Button orderformDetailButton;
	Button homePageButton;
	Button modifyPasswordButton;
	View modifyPasswordContainer;
	View modifyPasswordBottomDivider;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,
				savedInstanceState);

		homePageButton = (Button) findViewById(R.id.btn_home_page);
		orderformDetailButton = (Button) findViewById(R.id.btn_orderform_detail);
		modifyPasswordButton = (Button) findViewById(R.id.btn_modify_password);
		realPayText = (PriceText) findViewById(R.id.tv_real_pay);
		consigneeText = (LabelText) findViewById(R.id.tv_consignee);
		payTypeText = (LabelText) findViewById(R.id.tv_pay_type);
		modifyPasswordContainer = findViewById(R.id.modify_password_container);
		modifyPasswordBottomDivider = findViewById(R.id.modify_password_bottom_divider);
		
		homePageButton.setOnClickListener(this);
		orderformDetailButton.setOnClickListener(this);
		modifyPasswordButton.setOnClickListener(this);

		Bundle bundle = getArguments();
		// Without arguments, the texts keep their layout defaults and the password row keeps the
		// visibility the layout gives it.
		if(bundle != null) {
			realPayText.setPrice(bundle.getFloat("real_price"));
			consigneeText.setContentText(bundle.getString("consignee"));
			payTypeText.setContentText(bundle.getString("pay_type"));
			// The password row and its divider appear only for a new user; a missing "is_new_user"
			// key reads as false and hides them.
			if(bundle.getBoolean("is_new_user")) {
				modifyPasswordContainer.setVisibility(View.VISIBLE);
				modifyPasswordBottomDivider.setVisibility(View.VISIBLE);
				// Stores false under "phone_number" in the shared bundle, and only on the new-user
				// path.
				getSharedBundle().putBoolean("phone_number", false);
			} else {
				modifyPasswordContainer.setVisibility(View.GONE);
				modifyPasswordBottomDivider.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_orderform_detail:
			// Navigation runs only when showNoNetworkIfOffline returns false; the password button
			// below uses the same guard.
			if(!ToastUtils.showNoNetworkIfOffline()) {
				PageNavigator.startOrderformDetail(this, getArguments().getString("orderform_code"), false);
			}
			break;
			
		case R.id.btn_home_page:
			PageNavigator.openCommunityServiceTab(this);
			break;
		case R.id.btn_modify_password:
			if(!ToastUtils.showNoNetworkIfOffline()) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("userfor_modify_password", false);
				startFragment(UserInfoModifyOrAddPasswordFragment.class, bundle);
			}
			break;
		}
	}
	
	@Override
	protected void onTitleBarLeftBtnClick(View v) {
		// Only the left title button reacts; it hides the notification bar before switching tabs.
		if(v.getId() == R.id.btn_title_bar_left) {
			hideNotificationBar();
			PageNavigator.openCommunityServiceTab(this);
		}
	}
	
	@Override
	public boolean onBackPressed() {
		PageNavigator.openCommunityServiceTab(this);
		return true;
	}
}
