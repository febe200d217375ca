/*
 * Hosts a web fragment that loads the team-buying page with its title bar hidden, and turns back
 * presses into either web navigation or a two-step exit. onCreate builds the fragment, registers
 * it as a group record and places it in the content container, then starts an update check whose
 * cancel callback ends the process. onBackPressed first lets the fragment go back in its web view.
 * When it cannot, the first press arms exitPending and a delayed reset message, and a second press
 * before the reset finishes the activity and kills the process.
 */
package com.ixtemex.android.webteambuying;

import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.app.update.CheckUpdateManager;
import com.ixtemex.android.app.update.UpdateListener;
import com.ixtemex.android.app.web.WebContentFragment;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.UrlUtil;
import com.ixtemex.android.communityservice.web.WebCommunityServiceFragment;
import com.ixtemex.android.parent.IxtemexFrameworkActivity;
import com.ixtemex.android.parent.backstack.FragmentRecord;
import com.ixtemex.android.widget.IxtemexWebView;

public class WebTeamBuyingActivity extends IxtemexFrameworkActivity {

	/**
	 * Message id that handleWorkThreadMessage answers by clearing exitPending.
	 */
	private final static int MSG_EXIT_RESET = 0;
	/**
	 * Length of the exit window: a second back press must come within 2000 ms of the first to
	 * exit.
	 */
	private final static int EXIT_DELAY_MILLIS = 2000;
	private static final String WEB_FRAGMENT_NAME = WebContentFragment.class.getName();

	protected IxtemexWebView webView;
	protected View loadingView, emptyView;
	protected String url;
	String title, webTitle;

	WebCommunityServiceFragment fragment;

	private String subtitle;

	/**
	 * True from loadPage until the first progress report of 30 or more, so image blocking is
	 * lifted only once per load.
	 */
	boolean blockImages = false;
	private boolean pageFinished = false;

	boolean exitPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_teambuying_activity);

		// Arguments for the fragment: hide its title bar and load the team-buying URL.
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_hide_titlebar", true);
		bundle.putString("url", AppUrls.getTeamBuyingUrl());

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		fragment = new WebCommunityServiceFragment();
		fragment.setFragmentName(fragmentNameOf(fragment.getClass()));
		fragment.setArguments(bundle);
		// Registers the fragment with the activity's record stack, which onBackPressed reads
		// through getTopRecord.
		addGroupRecord(fragment);
		ft.replace(R.id.tab_content_container, fragment, fragment.getFragmentName());
		ft.commit();

		// The listener is set before the check starts, so a cancel from this check reaches
		// popTopRecord.
		CheckUpdateManager.getInstance().setUpdateListener(updateListener);
		CheckUpdateManager.getInstance().checkUpdate(this, 0);
		AppSettings.markNotNewInstall();
		AppSettings.setOldVersionCode(NetworkUtil.getVersionCode(getContext()));

	}

	@Override
	public void onRecordChanged(FragmentRecord record) {

	}

	@Override
	protected String getFragmentName() {
		return null;
	}

	protected void setUrl(String url) {
		this.url = url;
	}

	private void loadPage() {
		// A null or empty url loads nothing and leaves images unblocked.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(UrlUtil.appendCommonParams(url));
			webView.setWebTitle(webTitle);
			webView.setWebChromeClient(chromeClient);
			webView.bindIxtemexFragment(null);
			// Network images stay blocked during the first part of the load; chromeClient lifts
			// the block at 30 percent.
			blockImages = true;
			webView.getSettings().setBlockNetworkImage(true);
		}
	}

	private boolean goBackInWebView() {
		// False when there is no fragment, which lets onBackPressed fall through to the exit
		// logic.
		return fragment != null ? fragment.doOnWebViewGoBack() : false;
	}

	protected String removeChildRecords() {
		return title;
	};

	private WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// Reset on every report, so pageFinished is true only right after a report of 100.
			pageFinished = false;

			// For example, progress 45 hides the loading view and unblocks images if they are
			// still blocked; progress 10 shows the loading view again.
			if (newProgress >= 30) {
				loadingView.setVisibility(View.GONE);
				if (blockImages) {
					webView.getSettings().setBlockNetworkImage(false);
					blockImages = false;
				}
			} else {
				loadingView.setVisibility(View.VISIBLE);
			}
			if (newProgress >= 100) {
				pageFinished = true;
			}
		}
	};

	@Override
	public void onBackPressed() {

		FragmentRecord record = getTopRecord();

		// Only the root record gets web back navigation and the double-press exit; any other
		// record uses the default back handling.
		if (record.groupIndex == 0 && record.childIndex == 0) {
			if (!goBackInWebView()) {

				if (!exitPending) {
					exitPending = true;
					// Queues the reset so exitPending returns to false once the window has passed.
					getWorkThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_EXIT_RESET, EXIT_DELAY_MILLIS);
					ToastUtils.showNormalToastRes(R.string.exit_confirm_tips);
				} else {// 确定退出
					// Second press inside the window.
					popTopRecord();
				}
			}
		} else {// 退出当前Fragment
			super.onBackPressed();
		}
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		if (msg.what == MSG_EXIT_RESET) {
			// The next back press after this shows the confirm toast again instead of exiting.
			exitPending = false;
		}
	}

	public void popTopRecord() {
		// Finishes the activity and then kills this app's own process.
		finish();
		Process.killProcess(Process.myPid());
		com.umeng.a.c_2.e(this);
	}

	private UpdateListener updateListener = new UpdateListener() {

		@Override
		public void onUpdateAvailable(boolean availabel) {
		}

		@Override
		public void onCancel() {
			// Cancelling the update prompt exits the app the same way as a confirmed back press.
			popTopRecord();
		}
	};

}
