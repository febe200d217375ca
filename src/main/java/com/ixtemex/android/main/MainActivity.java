/*
 * Hosts the app's bottom tab bar, a GridView backed by MainTabAdapter. Tab clicks start the
 * matching tab fragment, and back-stack changes move the highlight back to the tab owning the top
 * record before forwarding the change to an optional popup listener. The cart, tips and update
 * listeners refresh the tab badges. Back at the home tab root needs two presses within
 * EXIT_CONFIRM_DELAY_MILLIS, with the pending state cleared by a delayed work-thread message.
 * External-open intents are routed to IntentArgumentHandler by their "key_from_type" code, and the
 * extra is then removed so the same intent is not handled twice.
 */
package com.ixtemex.android.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.BackgroundExecutor;
import com.ixtemex.android.app.community.nearby.LocationHelper;
import com.ixtemex.android.app.update.CheckUpdateManager;
import com.ixtemex.android.app.update.UpdateListener;
import com.ixtemex.android.classfication.ClassficationPageFragment;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.entity.StatisticSendingStrategy;
import com.ixtemex.android.common.request.NetworkListener;
import com.ixtemex.android.common.request.NetworkMonitor;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.IntentArgumentHandler;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.discover.DiscoverPageFragment;
import com.ixtemex.android.home.HomePageFragment;
import com.ixtemex.android.home.dynamicpage.DynamicNodeFactory;
import com.ixtemex.android.parent.IxtemexFrameworkActivity;
import com.ixtemex.android.parent.backstack.FragmentBackStack;
import com.ixtemex.android.parent.backstack.FragmentRecord;
import com.ixtemex.android.shoppingcart.CartTotalInfoListener;
import com.ixtemex.android.shoppingcart.ShoppingcartManager;
import com.ixtemex.android.shoppingcart.ShoppingcartPageFragment;
import com.ixtemex.android.statistics.StatisticsSession;
import com.ixtemex.android.statistics.bi.record.SendingStrategyHolder;
import com.ixtemex.android.userinfo.UserInfoPageFragment;
import com.ixtemex.android.userinfo.tips.TipsListener;
import com.ixtemex.android.userinfo.tips.TipsManager;
import com.ixtemex.android.userinfo.tips.TipsResponse;

public class MainActivity extends IxtemexFrameworkActivity implements AdapterView.OnItemClickListener,
		NetworkListener {

	private static final String TAG = MainActivity.class.getCanonicalName();

	private static final int TAB_HOME_INDEX = 0;

	/**
	 * Window for the second back press: a press at 0 ms shows the toast, a press at 1500 ms exits,
	 * and a press at 2500 ms only shows the toast again.
	 */
	private static final int EXIT_CONFIRM_DELAY_MILLIS = 2000;

	MainTabAdapter tabAdapter;

	/**
	 * True between the first back press at the home root and either the second press or the reset
	 * message what=0.
	 */
	boolean exitPending = false;
	@InjectView(R.id.tabhost) protected GridView mTabHost;
	private NetworkMonitor networkMonitor;
	/**
	 * A single slot, set by HomePagePopActivitiesDialog; onRecordChanged forwards each top-record
	 * change to it so the popup can show itself at the home root.
	 */
	private FragmentBackStack.BackStackListener popupListener;

	private TipsListener userInfoListener = new TipsListener() {
		@Override
		public void onTipsUpdate(TipsResponse.TipsData data) {
			tabAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 上一个选中的底部Tab位置
	 */
	private int currentPosition = 0;

	private CartTotalInfoListener cartCountListener = new CartTotalInfoListener() {

		@Override
		public void onTotalCountChange(int totalCount) {
			tabAdapter.setCartCount(totalCount);
			tabAdapter.notifyDataSetChanged();
		}
	};

	private UpdateListener updateListener = new UpdateListener() {

		@Override
		public void onUpdateAvailable(boolean update) {
			IxtemexLogger.log(TAG, "version.update"+"--->"+update);
			// The update flag feeds the red dot on the user-info tab in MainTabAdapter.getView, so
			// the grid is refreshed right after it is set.
			tabAdapter.hasUpdate = update;
			tabAdapter.notifyDataSetChanged();
		}

		@Override
		public void onCancel() {
			// Cancelling the update ends the app through removeChildRecords, just like the
			// confirmed exit on back press.
			removeChildRecords();
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTabs(savedInstanceState);
		ShoppingcartManager.getInstance().addListener(cartCountListener);

		TipsManager.getInstance().addListener(userInfoListener);

		CheckUpdateManager.getInstance().setUpdateListener(updateListener);
		// Registration comes before checkUpdate so that a result reported during the check reaches
		// updateListener.
		CheckUpdateManager.getInstance().checkUpdate(this, 0);

		networkMonitor = new NetworkMonitor(getContext(), this);
		
		AppSettings.markNotNewInstall();
		AppSettings.setOldVersionCode(NetworkUtil.getVersionCode(getContext()));
		StatisticsSession.initSession(this);
		DynamicNodeFactory.initScale(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		if (intent != null) {
			// onStart reads the launching intent and acts on codes 2 and 3. Removing the extra
			// means a later stop and start skips it, since the default 0 matches no code.
			int fromTypeCode = intent.getIntExtra("key_from_type", 0);
			if (fromTypeCode == 2
					|| fromTypeCode == 3) {
				IntentArgumentHandler.handleExternOpen(this, intent);
				intent.removeExtra("key_from_type");
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// Intents delivered to the running activity act on codes 1 and 3, so code 3 is handled
			// on either path, 2 only at start and 1 only here.
			int fromTypeCode = intent.getIntExtra("key_from_type", 0);
			if (fromTypeCode == 1
					|| fromTypeCode == 3) {
				IntentArgumentHandler.handleExternOpen(this, intent);
				intent.removeExtra("key_from_type");
			}
		}
	}

	private void initTabs(Bundle savedInstanceState) {
		tabAdapter = new MainTabAdapter(getContext());
		mTabHost.setAdapter(tabAdapter);
		mTabHost.setOnItemClickListener(this);
		mTabHost.setNumColumns(tabAdapter.getCount());
		mTabHost.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disable touch selecting, let click to select only
				return MotionEvent.ACTION_MOVE == event.getAction();
			}
		});

		// The home fragment is loaded and position TAB_HOME_INDEX highlighted before any click, so
		// the app always opens on the home tab.
		replaceTabFragment(HomePageFragment.class);
		tabAdapter.setSelectedPosition(TAB_HOME_INDEX, 0);
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Message what=0 is the one onBackPressed posts with a EXIT_CONFIRM_DELAY_MILLIS
			// delay; it ends the exit window.
			exitPending = false;
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The highlight moves at once; onRecordChanged may set it again when the started fragment
		// changes the top record.
		tabAdapter.setSelectedPosition(position, 0);
		String tabName = "";

		// tab ids: 100 home, 101 classification, 102 discover, 103 cart, 104 user info
		switch (TabIdMapper.getTabId(position)) {

		case 100:
			currentPosition = position;
			tabName = "mainbutton";
			startTabFragment(null, HomePageFragment.class, null, null);
			break;
			
		case 101:
			currentPosition = position;
			tabName = "mainClass";
			startTabFragment(null, ClassficationPageFragment.class, null, null);
			break;
			
		case 102:
			currentPosition = position;
			tabName = "discoverTab";
			startTabFragment(null, DiscoverPageFragment.class, null, null);
			break;
			
		case 103:
			currentPosition = position;
			tabName = "mainCart";
			startTabFragment(null, ShoppingcartPageFragment.class, null, null);
			break;

		case 104:
			// Only this tab turns selectionEnabled off; no other branch changes it.
			tabAdapter.selectionEnabled = false;
			tabAdapter.notifyDataSetChanged();
			// The data-request broadcast is sent only when arriving from another tab, not on
			// repeated taps of the user-info tab.
			if (currentPosition != position) {
				sendBroadcast(new Intent("action_Request_MyInfo_Data"));
				currentPosition = position;
			}

			tabName = "mainMine";
			startTabFragment(null, UserInfoPageFragment.class, null, null);
			break;

		default:
			break;
		}

		// Every click is reported, including repeat taps on the current tab.
		TriggerEventSender.sendViewEvent(getContext(), v, tabName, position, null);
	}

	@Override
	public void onRecordChanged(FragmentRecord stacktopRecord) {
		// The top record's group name is matched against each tab fragment's simple class name; a
		// group matching none leaves the highlight unchanged.
		if (HomePageFragment.class.getSimpleName().equals(stacktopRecord.getGroupName())) {
			tabAdapter.setSelectedPosition(TabIdMapper.getPosition(100), 0);
		} else if (ClassficationPageFragment.class.getSimpleName().equals(
				stacktopRecord.getGroupName())) {
			tabAdapter.setSelectedPosition(TabIdMapper.getPosition(101), 0);
		} else if (ShoppingcartPageFragment.class.getSimpleName().equals(
				stacktopRecord.getGroupName())) {
			tabAdapter.setSelectedPosition(TabIdMapper.getPosition(103), 0);
		} else if (UserInfoPageFragment.class.getSimpleName().equals(stacktopRecord.getGroupName())) {
			tabAdapter.setSelectedPosition(TabIdMapper.getPosition(104), 0);
		} else if (DiscoverPageFragment.class.getSimpleName().equals(stacktopRecord.getGroupName())) {
			tabAdapter.setSelectedPosition(TabIdMapper.getPosition(102), 0);
		}
		// Forwarded after the highlight is updated, so the popup dialog can check whether the home
		// root is now on top.
		if(popupListener != null){
			popupListener.onRecordChanged(stacktopRecord);
		}
	}

	@Override
	public void onBackPressed() {
		FragmentRecord record = getTopRecord();
		// groupIndex is used directly as the tab position.
		tabAdapter.setSelectedPosition(record.groupIndex, 0);
		// Group TAB_HOME_INDEX with child 0 is the home tab root; any deeper record or other tab
		// falls through to the default back handling.
		if (record.groupIndex == TAB_HOME_INDEX && record.childIndex == 0) {
			if (!exitPending) {
				exitPending = true;
				// The delayed what=0 message clears exitPending after EXIT_CONFIRM_DELAY_MILLIS,
				// so a second press only exits inside that window.
				getWorkThreadHandler().sendEmptyMessageDelayedAfterRemove(0,
						EXIT_CONFIRM_DELAY_MILLIS);
				ToastUtils.showNormalToastRes(R.string.exit_confirm_tips);
			} else {
				removeChildRecords();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listeners added in onCreate from their managers, so the managers no longer
		// hold callbacks into this activity.
		TipsManager.getInstance().removeListener(userInfoListener);
		ShoppingcartManager.getInstance().removeListener(cartCountListener);
		if (networkMonitor != null) {
			networkMonitor.stop();
		}
		LocationHelper.getInstance().stop();
		BackgroundExecutor.getInstance().cancelAll();
	}

	@Override
	protected void onStop() {
		super.onStop();
		StatisticSendingStrategy strategy = SendingStrategyHolder.getStrategy();
		// The heartbeat is stopped only for sending strategy type 2; other types leave it running.
		if (strategy.type == 2) {
			StatisticsSession.stopHeartbeat();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.c_2.b(this);
		StatisticsSession.endSessionIfExpired(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.c_2.a(this);
		StatisticsSession.markActive(this);
	}

	public void removeChildRecords() {
		// Finishes the activity and then kills the app's own process, ending every part of the app
		// at once.
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		com.umeng.a.c_2.e(this);
	}

	public void setPopupListener(FragmentBackStack.BackStackListener listener) {
		this.popupListener = listener;
	}

	@Override
	public void onNetworkChanged(NetworkInfo info) {
		// The Wi-Fi flag is updated only when a network is available; losing the connection leaves
		// the last stored value.
		if (info != null && info.isAvailable()) {
			AppSettings.setConnectWifi(NetworkUtil.isWifiConnected(getApplicationContext()));
		}
	}

}
