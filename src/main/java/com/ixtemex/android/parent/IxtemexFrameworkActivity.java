package com.ixtemex.android.parent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.activity.AbstractIxtemexActivity;
import com.ixtemex.android.parent.fragment.FragmentCallBack;

/**
 * Activity with a full screen content container and a notification bar
 * that shows prompt information.
 */
public abstract class IxtemexFrameworkActivity extends AbstractIxtemexActivity{
	View contentContainer;
	View notificationBar;
	TextView notificationTips;
	ImageView notificationCloseButton;
	String currentNotification;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.framework_activity);

		contentContainer = findViewById(R.id.full_screen_content_container);
		notificationBar = findViewById(R.id.rl_main_notification_bar);
		notificationTips = (TextView)findViewById(R.id.tv_main_notification_bar_tips);
		notificationCloseButton = (ImageView)findViewById(R.id.btn_notification_close);
		notificationCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resumeTopFragment();
			}
		});
	}
	
	/**
	 * Hides the full screen content container; nothing in this class calls it.
	 */
	void scheduleStackLog() {
		contentContainer.setVisibility(View.GONE);
	}

	void logFragmentStack() {
		// Shows the full screen content container again; startFullScreenFragment calls this before
		// handing over to the parent class.
		contentContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the notification bar with the given text, unless the text is empty
	 * or already shown.
	 * @param notification hint message
	 */
	public void logLifecycle(String notification) {
		// Null or empty text leaves the bar and the remembered text as they are.
		if (TextUtils.isEmpty(notification)) {
			return;
		}

		// Showing the same text twice does nothing; after resumeTopFragment clears the remembered
		// text, the same text shows again.
		if(!notification.equals(currentNotification)) {
			notificationBar.setVisibility(View.VISIBLE);
			notificationTips.setText(notification);
			currentNotification = notification;
		}
	}

	/**
	 * Hides the notification bar and forgets the shown prompt information
	 */
	public void resumeTopFragment() {
		// Also the close button's action, so closing the bar lets the same prompt appear later.
		notificationBar.setVisibility(View.GONE);
		currentNotification = null;
	}

	/**
	 * Opens a fragment as a tab page.
	 */
	@Override
	public void startTabFragment(IxtemexFragment outFragment, Class<? extends IxtemexFragment> inFragmentCls, Bundle extraBundle, FragmentCallBack callBack) {
		// Sets the soft input mode before the parent class opens the fragment, so the new page
		// starts with that mode.
		adjustResize();
		super.startTabFragment(outFragment, inFragmentCls, extraBundle, callBack);
	}

	/**
	 * Opens a full screen fragment and shows the content container.
	 */
	@Override
	public void startFullScreenFragment(IxtemexFragment outFragment, Class<? extends IxtemexFragment> inFragmentCls, Bundle extraBundle, FragmentCallBack callBack) {
		// Mode first, then the container is made visible, then the fragment opens.
		adjustResize();
		logFragmentStack();
		super.startFullScreenFragment(outFragment, inFragmentCls, extraBundle, callBack);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After going back, the mode is reset and any notification is hidden, so a prompt from the
		// left page does not stay on screen.
		adjustResize();
		resumeTopFragment();
	}

	/**
	 * A new interface will open the scroll, suitable for the content more than one screen of fragment
	 */
	public void adjustPan() {
		// Posted to the UI thread because the window may only be changed there; this method sets
		// SOFT_INPUT_ADJUST_RESIZE despite its name.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		});
	}

	/**
	 * New page without scroll, suitable for one screen content can be displayed completely fragment
	 */
	public void adjustResize() {
		// Sets SOFT_INPUT_ADJUST_PAN despite the method name; the tab, full screen and back paths
		// all call this one.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			}
		});
	}

}
