/*
 * Shows the confirmation screen after a laundry order is placed and offers links to the order
 * detail and to the community service tab. onViewCreated reads the fragment arguments. A type of 1
 * selects the booking title and the pickup-time message; any other value selects the commit title
 * and the delivery-time message. Each message is filled with the delivery_time string and rendered
 * as HTML. The detail button reads the order code from the same arguments.
 */
package com.ixtemex.android.communityservice.laundry.booking;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.IxtemexFragment;

public class LaundryOrderformSuccessFragment extends IxtemexFragment {

	private static final String LOG_TAG = LaundryOrderformSuccessFragment.class
			.getName();
	@InjectView(R.id.tv_success_tips)
	TextView tv_success_tips;
	@InjectView(R.id.tv_delivery_tips)
	TextView tv_delivery_tips;
	@InjectView(R.id.btn_orderform_detail)
	Button btn_orderform_detail;
	@InjectView(R.id.btn_home_page)
	Button btn_home_page;

	ThrottledClickListener clickListener = new ThrottledClickListener() {
		@Override
		public void onThrottledClick(View v) {
			// Opens the detail page only when showNoNetworkIfOffline returns false. It reads
			// orderform_code from the arguments, so this button needs arguments to be set.
			switch (v.getId()) {
			case R.id.btn_orderform_detail:
				if (!ToastUtils.showNoNetworkIfOffline()) {
					PageNavigator
							.startLaundryOrderformDetail(
									LaundryOrderformSuccessFragment.this, true, getArguments().getString("orderform_code"));
				}
				break;

			case R.id.btn_home_page:
				PageNavigator
						.openCommunityServiceTab(LaundryOrderformSuccessFragment.this);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with no parent, as the booking screen does.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.laundry_book_success_fragment,
				null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {

			// getInt returns 0 when the key is missing, so a missing type falls into the commit
			// branch.
			int type = bundle
					.getInt("key_laundry_orderform_success_type");

			if (type == 1) {
				setTitleBarText(R.string.title_laundry_booking_success);
				tv_delivery_tips
						.setText(Html
								.fromHtml(getString(
										R.string.laundry_success_booking_time,
										bundle.getString("delivery_time"))));
			} else {
				setTitleBarText(R.string.title_laundry_commit_success);
				tv_delivery_tips
						.setText(Html
								.fromHtml(getString(
										R.string.laundry_success_delivery_time,
										bundle.getString("delivery_time"))));
			}

			// The tips line repeats the title choice; for example, type 1 shows the booking
			// success title both in the title bar and here.
			tv_success_tips.setText(type == 1 ? R.string.title_laundry_booking_success
					: R.string.title_laundry_commit_success);
		}

		// The listeners are set even without arguments, so both buttons respond whatever the type.
		btn_orderform_detail.setOnClickListener(clickListener);
		btn_home_page.setOnClickListener(clickListener);

	}

	@Override
	protected void initView() {
		super.initView();
	}

	/**
	 * Returns false, so this screen does not ask the base class to force-hide the notification
	 * bar.
	 */
	@Override
	protected boolean isForceHideNotificationBar() {
		return false;
	}

}
