/*
 * Hosts the community-service web page and keeps it in step with the rest of the app. A broadcast
 * receiver, registered in onViewCreated and unregistered in onDestroyView, reloads the page on URL
 * updates, login changes or a first-URL request, always through loadUrlWithParams. initView
 * exposes a JavaScript bridge named android whose callbacks show the title-bar order button and
 * its count badge on the UI thread, and tapping that button calls back into the page's own script.
 */
package com.ixtemex.android.communityservice.web;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.web.WebContentFragment;
import com.ixtemex.android.app.web.WebJavaScriptProvider;
import com.ixtemex.android.common.util.UrlUtil;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;

import org.json.JSONObject;

/**
 * 社区服务
 * 
 * 
 */

public class WebCommunityServiceFragment extends WebContentFragment {

	protected static final String TAG = WebCommunityServiceFragment.class
			.getName();

	@InjectView(R.id.tv_title_bar_right_num)
	TextView tv_title_bar_right_num;

	private Handler handler = new Handler();

	/**
	 * Each branch reloads through loadUrlWithParams; the URL-update action is matched
	 * case-insensitively, the other two exactly.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("action_webcommunityservice_url_update"
					.equalsIgnoreCase(intent.getAction())) {
				String returnUrl = intent
						.getStringExtra("key_return_Url");
				String paySuccessUrl = intent
						.getStringExtra("key_paysuccess_url");
				// A non-empty return URL wins over the pay-success URL; if both are empty nothing
				// is loaded.
				if (!TextUtils.isEmpty(returnUrl)) {
					loadUrlWithParams(returnUrl);
				} else if (!TextUtils.isEmpty(paySuccessUrl)) {
					loadUrlWithParams(paySuccessUrl);
				}
			} else if ("action_login_status_change".equals(intent
					.getAction())) {
				// Reloads the page the user is on so it reflects the new login state, falling back
				// to the url field when the WebView reports none.
				String currenturl = web_content.getCurrentWebViewUrl();
				if (TextUtils.isEmpty(currenturl)) {
					currenturl = url;
				}
				loadUrlWithParams(currenturl);
			} else if ("action_reload_first_url".equals(intent
					.getAction())) {
				if (TextUtils.isEmpty(getFirstLoadUrl()))
					return;
				loadUrlWithParams(getFirstLoadUrl());
			}
		}
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.web_community_service_fragment, null);
	}

	@SuppressLint("JavascriptInterface")
	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarRightBtnResource(R.drawable.ic_laundry_clothes);
		// The order button and badge stay hidden until the page calls updateServiceOrderNum.
		setTitleBarRightBtnVisible(false);
		tv_title_bar_right_num.setVisibility(View.GONE);
		registerUrlReceiver();
	}

	private void registerUrlReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_webcommunityservice_url_update");
		filter.addAction("action_login_status_change");
		filter.addAction("action_reload_first_url");
		registerReceiver(broadcastReceiver, filter);
	}

	/**
	 *
	 * 加载url的同时 加载参数
	 */
	protected void loadUrlWithParams(String url) {
		if (TextUtils.isEmpty(url))
			return;
		if (!TextUtils.isEmpty(getUrlParams())) {
			String reloadUrl = getUrlParams();
			if (!TextUtils.isEmpty(reloadUrl)) {
				reloadUrl = reloadUrl.replace("?", "&");
			}
			url += reloadUrl;
		}
		web_content.loadUrl(UrlUtil.appendCommonParams(url));
	}

	protected void initView() {
		super.initView();
		WebCommunityServiceProvider provider = new WebCommunityServiceProvider(
				getContext(), this);
		provider.bindTitleAndUrl(web_content.getTitle(), web_content.getUrl());
		provider.bindWebView(web_content);
		// Registered as the JavaScript object android, so page script calls
		// android.updateServiceOrderNum(...) and android.hideServiceOrderMenuButton().
		web_content.addJavascriptInterface(provider, "android");
	}

	protected void onLoadingProcessChange(int newProgress) {
		String url = "";
		if (!TextUtils.isEmpty(web_content.getUrl())) {
			url = web_content.getUrl().replace("http://", "");
		}
		if (!TextUtils.isEmpty(web_content.getTitle())
				&& !web_content.getTitle().equalsIgnoreCase(url)) {
			setTitleBarText(web_content.getTitle());
		}
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		try {

			String openlistCallBack = "javascript:openServiceOrderList()";
			web_content.loadUrl(openlistCallBack);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterReceiver(broadcastReceiver);
	}

	class WebCommunityServiceProvider extends WebJavaScriptProvider {

		public WebCommunityServiceProvider(Context ctx, IxtemexFragment fragment) {
			super(ctx, fragment);
		}

		/**
		 * Expects JSON such as {"num":"3"}; invalid JSON or a missing num key throws, is logged,
		 * and leaves the title bar untouched. Bridge calls arrive off the UI thread, so view
		 * changes are posted to the handler.
		 */
		@JavascriptInterface
		public void updateServiceOrderNum(String jsonStr) {
			if (jsonStr != null) {
				try {
					JSONObject json = new JSONObject(jsonStr);
					final String num = json.getString("num");
					handler.post(new Runnable() {

						@Override
						public void run() {
							setTitleBarRightBtnVisible(true);
							// The button itself becomes visible either way; an empty count or "0"
							// only hides the badge.
							if (TextUtils.isEmpty(num) || "0".equals(num)) {
								tv_title_bar_right_num.setVisibility(View.GONE);
							} else {
								tv_title_bar_right_num
										.setVisibility(View.VISIBLE);
								tv_title_bar_right_num.setText(num);
							}
						}
					});
				} catch (Exception e) {
					IxtemexLogger.debug(e.getMessage());
				}
			}
		}

		@JavascriptInterface
		public void hideServiceOrderMenuButton() {
			handler.post(new Runnable() {

				@Override
				public void run() {
					setTitleBarRightBtnVisible(false);

				}
			});
		}
	}

}
