/*
 * Hosts a web page inside a fragment that has a title bar and a share button. onViewCreated reads
 * url, title and flags from the arguments. initView loads the url with common params added and
 * blocks network images until the chrome client reports 30% progress. At 100% it marks loading as
 * finished, which unblocks page trigger events. It then sends a page event whose params merge url,
 * title and the JSON set through setPageTriggerEventParamJsonStr. Share data comes from JSON
 * passed to share or setShareContent. The left title button steps back in web history first, and
 * the right one opens the share dialog.
 */
package com.ixtemex.android.app.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.share.ShareContent;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.UrlUtil;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.IxtemexWebView;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebContentFragment extends IxtemexFragment {
	private static final String Tag = WebContentFragment.class.getName();
	/**
	 * Keeps the url from the arguments; setContentUrl changes url but not this.
	 */
	private String firstLoadUrl;
	protected IxtemexWebView web_content;
	protected String url;
	String title;
	/**
	 * Holds the query part of the argument url including the leading "?". For page?a=1 it is
	 * "?a=1", and it stays null when the url has no "?".
	 */
	String urlParams;
	/**
	 * True only from the start of a load in initWebContent until the first progress report at or
	 * above 30, so the image block is lifted once per load.
	 */
	boolean blockLoadingNetworkImage = false;
	private String pageTriggerJsonStrParam;
	protected View progress_webpage_loading;
	/**
	 * Reset to false on every progress report and set true at 100; isBlcokPagTriggerEvent reads
	 * it.
	 */
	private boolean isWebContengLoadingFinish = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.web_content_fragment, null);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		web_content = (IxtemexWebView) findViewById(R.id.web_content);
		progress_webpage_loading = findViewById(R.id.progress_webpage_loading);
		Bundle args = getArguments();
		// getArguments() must be non-null here. An absent "url" key leaves url null, and
		// initWebContent then loads nothing.
		url = args.getString("url");
		firstLoadUrl = url;
		if (!TextUtils.isEmpty(url)) {
			int splitIndex = url.indexOf("?");
			if (splitIndex > -1) {
				urlParams = url.substring(splitIndex, url.length());
			}
		}
		title = args.getString("title");
		if (!TextUtils.isEmpty(title)) {
			setTitleBarText(title);
		}
		setTitleBarRightBtnResource(R.drawable.ic_titlebar_share);
		// webShareContent is still null at this point, so the share button starts visible.
		upDateShareButton(webShareContent);
		IxtemexLogger.log("ixtemexWebContentUrl", url);
		View title_bar = findViewById(R.id.title_bar);
		if (title_bar != null) {
			// The title bar is hidden only when "is_hide_titlebar" is true; layouts without a
			// title_bar view are left alone.
			if (getArguments().getBoolean("is_hide_titlebar")) {
				title_bar.setVisibility(View.GONE);
			} else {
				title_bar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only changes the url used by the next initWebContent and by share and event params; the page
	 * is not reloaded.
	 */
	protected void setContentUrl(String url) {

		this.url = url;
	}

	@Override
	protected void initView() {
		initWebContent();
	}

	private void initWebContent() {
		if (!TextUtils.isEmpty(url)) {
			// The WebView loads the url with common params appended, while the field url keeps its
			// plain value for share and event params.
			web_content.loadUrl(UrlUtil.appendCommonParams(url));
			web_content.setWebTitle(title);
			web_content.setWebChromeClient(webChromeClient);
			web_content.bindIxtemexFragment(this);
			// The flag is set together with the setting, so the chrome client knows to lift the
			// block later.
			blockLoadingNetworkImage = true;
			web_content.getSettings().setBlockNetworkImage(true);
		}
	}

	protected String getFirstLoadUrl() {
		return firstLoadUrl;
	}

	private WebChromeClient webChromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int newProgress) {
			isWebContengLoadingFinish = false;
			// Below 30 the loading indicator shows; from 30 it hides and images may load. For
			// reports 10, 45, 100 it shows, hides, hides, and the block is lifted at 45.
			if (newProgress >= 30) {
				progress_webpage_loading.setVisibility(View.GONE);
				if (blockLoadingNetworkImage) {
					web_content.getSettings().setBlockNetworkImage(false);
					blockLoadingNetworkImage = false;
				}
			} else {
				progress_webpage_loading.setVisibility(View.VISIBLE);
			}

			// Each report of 100 calls the hook, marks loading finished and sends another page
			// event.
			if (newProgress >= 100) {
				onLoadingProcessChange(newProgress);
				isWebContengLoadingFinish = true;
				TriggerEventSender.sendPageEvent(getContext(), WebContentFragment.class.getSimpleName(),
						getPageTriggerEventParams());
			}
		};

	};

	/**
	 * Hook for subclasses, called on each progress report of 100.
	 */
	protected void onLoadingProcessChange(int newProgress) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void onTitleBarLeftBtnClick(View v) {
		// A web history step comes first. Only when the WebView cannot go back does the fragment
		// open the community service tab (if "to_homepage_when_finish" is set) or fall back to the
		// parent behaviour.
		if (!onWebViewGoBack()) {
			if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
				PageNavigator.openCommunityServiceTab(this);
			} else
				super.onTitleBarLeftBtnClick(v);
		}
	}

	/**
	 * Returns true when a history step was taken, meaning the back press was consumed.
	 */
	private boolean onWebViewGoBack() {
		Log.i("testBack", web_content.canGoBack() + "");
		boolean dealtWithTouchEvent = false;
		if (web_content != null && web_content.canGoBack()) {
			web_content.goBack();
			dealtWithTouchEvent = true;
		}
		return dealtWithTouchEvent;
	}
	
	/**
	 * Gives outside callers the same history-back step; true means it was handled.
	 */
	public boolean doOnWebViewGoBack(){
		return onWebViewGoBack();
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		super.onTitleBarRightBtnClick(v);
		innerShare();
	}

	public void setPageTriggerEventParamJsonStr(String json) {
		pageTriggerJsonStrParam = json;
		IxtemexLogger.log(Tag, "json--->" + json);
	}

	/**
	 * Page trigger events stay blocked until the page reports 100% progress.
	 */
	@Override
	protected boolean isBlcokPagTriggerEvent() {
		return !isWebContengLoadingFinish;
	}

	@Override
	protected LinkedHashMap<String, String> getPageTriggerEventParams() {
		// LinkedHashMap keeps insertion order: url, title, then the JSON keys. A JSON key "url" or
		// "title" overwrites those values in their original place.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("url", url);
		params.put("title", title);
		if (pageTriggerJsonStrParam != null) {
			JSONObject json;
			try {
				json = new JSONObject(pageTriggerJsonStrParam);
				Iterator<?> it = json.keys();
				while (it.hasNext()) {

					String key = (String) it.next().toString();
					// Keys with empty names are skipped.
					if (!TextUtils.isEmpty(key)) {
						IxtemexLogger.log(Tag, "key--->" + key + ",value-->" + json.getString(key));
						params.put(key, json.getString(key));
					}
				}
			} catch (Exception e) {
				// On bad JSON the map keeps url, title and any keys added before the failure.
				e.printStackTrace();
			}

		}

		return params;
	}

	protected String getUrlParams() {
		return urlParams;
	}

	/**
	 * Sends the page event whatever the loading state.
	 */
	public void forceSendWebPageStatistic() {
		TriggerEventSender.sendPageEvent(getContext(), WebContentFragment.class.getSimpleName(),
				getPageTriggerEventParams());

	}

	private ShareContent webShareContent;

	/**
	 * Keys not in the JSON fall back to defaults: title to the fragment title, contentDesc to the
	 * share prefix string, contentUrl and smsContentUrl to url, imageUrl to "" and canshare to
	 * "1". The result replaces webShareContent, and the dialog is posted to the UI thread handler.
	 */
	public void share(String jsonStr) {
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				ShareContent shareContent = new ShareContent();
				JSONObject jsonObject = new JSONObject(jsonStr);
				shareContent.title = getJsonString(jsonObject, "title", title);
				shareContent.content = getJsonString(jsonObject, "contentDesc", getString(R.string.share_content_perfix));
				shareContent.contentUrl = getJsonString(jsonObject, "contentUrl", url);
				shareContent.targetUrl = getJsonString(jsonObject, "smsContentUrl", url);
				shareContent.imageUrl = getJsonString(jsonObject, "imageUrl", "");
				shareContent.shortUrlFlag = getJsonString(jsonObject, "canshare", "1");
				webShareContent = shareContent;
				getUIThreadHandler().post(new Runnable() {

					@Override
					public void run() {
						innerShare();
					}
				});
			} catch (Exception e) {
				// Malformed JSON is logged and the previous share content stays.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses the same way as share but only refreshes the share button's visibility on the UI
	 * thread. Parse errors leave the previous content in place without logging.
	 */
	public void setShareContent(final String jsonStr) {
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				ShareContent shareContent = new ShareContent();
				JSONObject jsonObject = new JSONObject(jsonStr);
				shareContent.title = getJsonString(jsonObject, "title", title);
				shareContent.content = getJsonString(jsonObject, "contentDesc", getString(R.string.share_content_perfix));
				shareContent.contentUrl = getJsonString(jsonObject, "contentUrl", url);
				shareContent.targetUrl = getJsonString(jsonObject, "smsContentUrl", url);
				shareContent.imageUrl = getJsonString(jsonObject, "imageUrl", "");
				shareContent.shortUrlFlag = getJsonString(jsonObject, "canshare", "1");
				webShareContent = shareContent;

				getUIThreadHandler().post(new Runnable() {

					@Override
					public void run() {
						upDateShareButton(webShareContent);
					}
				});
			} catch (Exception e) {
			}
		}
	}

	private void innerShare() {
		// With no parsed share content, the dialog shares title and url with the default prefix
		// text.
		if (webShareContent == null) {
			ShareContent shareContent = new ShareContent();
			shareContent.title = title;
			shareContent.contentUrl = url;
			shareContent.targetUrl = url;
			shareContent.content = getString(R.string.share_content_perfix);
			AppUtil.showShareDialog(getActivity(), shareContent);
		} else {
			AppUtil.showShareDialog(getActivity(), webShareContent);
		}
	}

	private String getJsonString(JSONObject jsonObject, String key, String defaultValue) {
		String result = defaultValue;
		// A null object or absent key keeps defaultValue; a failing getString also falls back to
		// it after logging.
		if (jsonObject != null && jsonObject.has(key)) {
			try {
				result = jsonObject.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private void upDateShareButton(ShareContent sharecontent) {
		// The button shows when there is no share content yet or when needsShortUrl() is true;
		// otherwise it is hidden.
		if (sharecontent != null) {
			if (sharecontent.needsShortUrl()) {
				setTitleBarRightBtnVisible(true);
			} else {
				setTitleBarRightBtnVisible(false);
			}
		} else {
			setTitleBarRightBtnVisible(true);
		}
	}

}
