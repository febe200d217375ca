/*
 * Shows the account-and-security block of the user info page as a grid of menu entries and opens
 * an entry's fragment when it is tapped. onViewCreated builds the adapter, wires the click
 * listener and sets the header, so setBadgeCount only has an effect after it. A logged-out tap
 * starts the login page and stops there. A logged-in tap opens the entry's fragment and then
 * reports a view event.
 */
package com.ixtemex.android.userinfo.accountandsecurity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.triggerevent.TriggerEventMapper;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.userinfo.UserInfoPageFragment;
import com.ixtemex.android.userinfo.tips.TipsHelper;
import com.ixtemex.android.userinfo.login.UserLoginFragment;

public class MyAccountAndSecurityViewPiece extends
		FragmentPresenter<UserInfoPageFragment> {

	@InjectView(R.id.gv_myorder)
	MaxHeightGridView gv_myorde;

	@InjectView(R.id.ic_arrow_right)
	View ic_arrow_right;

	@InjectView(R.id.tv_item_text)
	TextView tv_item_text;
	
	    @InjectView(R.id.tv_item_title)
	    TextView tv_item_title;
	
	private UserInfoAccountAndSecurityAdapter adapter;

	@Override
	protected int getLayoutResId() {
		return R.layout.userinfo_page_piece_myorder;
	}

	public MyAccountAndSecurityViewPiece(UserInfoPageFragment ixtemexFragment) {
		super(ixtemexFragment);
	}

	@Override
	protected void onViewCreated(View contentView) {
		super.onViewCreated(contentView);
		// The click listener reads this adapter on every tap, so the adapter has to exist before
		// the grid can deliver clicks.
		adapter = new UserInfoAccountAndSecurityAdapter(getContext());
		gv_myorde.setAdapter(adapter);
		gv_myorde.setOnItemClickListener(itemClickListener);
		tv_item_text.setText("账户与安全");
		tv_item_text
				.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_account, 0, 0, 0);
		// The arrow and the title row are hidden, leaving only the header text and the grid.
		ic_arrow_right.setVisibility(View.GONE);
		tv_item_title.setVisibility(View.GONE);
	}

	ThrottledItemClickListener itemClickListener = new ThrottledItemClickListener() {

		@Override
		public void onThrottledItemClick(AdapterView<?> parent, View v,
				int position, long id) {
			// The login page is started when the user is logged out, and the tapped item's page
			// is not opened then.
			redirectToLoginIfNeeded();
			if (!UserSession.isLoggedIn()) {
				return;
			}
			AccountMenuItem item = (AccountMenuItem) adapter.getItem(position);
			
			if (item != null) {
				Bundle bundle = null;
				// The message entry is recognised by its title, and its pending-review tip is
				// cleared before its page opens.
				if ((item.title).equals(AccountMenuItem.mymes.title)) {
					TipsHelper.clearPendingReview();
				}
				// Every entry's fragment is started with no arguments.
				startFragment(item.fragmentClass, bundle);
				// 事件
				TriggerEventSender.sendViewEvent(getContext(), v,
						TriggerEventMapper.getEventName(item), -1,
						null);
			}
		}
	};

	private void redirectToLoginIfNeeded() {
		if (!UserSession.isLoggedIn()) {
			startFragment(UserLoginFragment.class, null);
		}
	}

	public void setBadgeCount(int unreadCount) {
		// Before onViewCreated the adapter is null and the count is dropped. The cast assumes
		// index 3 holds an AccountMenuItem. The count is stored on that shared enum constant, so
		// it stays there after this view is gone.
		if (adapter != null) {
			((AccountMenuItem) adapter.getDatas().get(3)).count = unreadCount;
			adapter.notifyDataSetChanged();
			// a grid scrolled out of the list is detached and misses the change: laid out again when it is back
			gv_myorde.requestLayout();
		}

	}
}
