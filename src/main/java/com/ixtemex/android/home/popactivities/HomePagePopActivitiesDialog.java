/*
 * Shows a translucent dialog holding a web page, built only from a non-empty URL and shown only
 * once three conditions meet. The page must finish loading (progress 100), markReadyToShow must
 * have been called with no later load error, and the owning MainActivity's top back-stack record
 * must be group 0, child 0. The checks run in showIfReady, which is reached from the
 * WebChromeClient's progress callback and from onRecordChanged, which MainActivity forwards once
 * the dialog has registered itself as its popup listener. Page scripts reach
 * PagePopActivitiesProvider under the name "android", and every navigation call it makes also
 * dismisses the dialog.
 */
package com.ixtemex.android.home.popactivities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.dialog.ConfiguredDialog;
import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.app.web.WebJavaScriptProvider;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.main.MainActivity;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.backstack.FragmentBackStack;
import com.ixtemex.android.parent.backstack.FragmentRecord;
import com.ixtemex.android.widget.IxtemexWebView;

import org.json.JSONObject;

public class HomePagePopActivitiesDialog extends ConfiguredDialog implements DialogInterface.OnDismissListener,
		FragmentBackStack.BackStackListener {
	
	@InjectView(R.id.web_content)
	protected IxtemexWebView web_content;
	
	/**
	 * Set true by markReadyToShow and reset to false by onReceivedError, so a page that fails to
	 * load is never shown.
	 */
	private boolean shouldShow = false;
	
	/**
	 * Latest value from onProgressChanged; showIfReady needs it to be at least 100.
	 */
	private int progress = 0;
	
	/**
	 * Non-null only when the dialog was built with a MainActivity and has not yet been dismissed;
	 * onDismiss clears it, so showIfReady can never show the dialog again after a dismiss.
	 */
	private MainActivity mainActivity;
	
	protected IxtemexFragment fragment;
	
	public HomePagePopActivitiesDialog(Activity activity, IxtemexFragment fragment, String url) {
		super(activity, R.style.IxtemexDialog_Translucent);
		this.fragment = fragment;
		// setupWebView reads web_content, so the layout holding R.id.web_content must be set
		// first.
		setContentView(R.layout.home_page_popactivities_dialog);		
		setupWebView(url);
		
		setCanceledOnTouchOutside(true);
		setOnDismissListener(this);
		
		// MainActivity holds one popup listener, and setting this dialog replaces any earlier one;
		// from then on its back-stack changes reach onRecordChanged below.
		if(activity != null && activity instanceof MainActivity) {
			mainActivity = (MainActivity)activity;
			mainActivity.setPopupListener(this);
		}
		
	}
	
	private void setupWebView(String url) {
		// With an empty URL nothing loads and no clients are attached, so onProgressChanged never
		// fires and the dialog is never shown.
		if (!TextUtils.isEmpty(url)) {
            ViewUtils.setViewSize(web_content, (int) DimenUtil.getScreenWidth(getContext(), 1), (int) DimenUtil.getScreenHeight(getContext(), 1));			
			web_content.loadUrl(url);
			web_content.bindIxtemexFragment(fragment);
			// Colour 0 is fully transparent ARGB, so the translucent dialog style shows through
			// behind the page content.
			web_content.setBackgroundColor(0);
			web_content.getSettings().setBlockNetworkImage(false);
			web_content.setWebChromeClient(webChromeClient);
			web_content.setExternalWebViewClient(webViewClient);
			// Every navigation method on this provider dismisses the dialog after delegating, so
			// the popup closes whenever the page sends the user somewhere else.
			web_content.addJavascriptInterface(new PagePopActivitiesProvider(getContext(), fragment),"android");
		}
	}

	private WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Each progress update tries to show the dialog, and the step to 100 is the one that
			// can pass the progress check.
			progress = newProgress;
			showIfReady();
		}

	};

	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			shouldShow = false;
		}

	};
	
	class PagePopActivitiesProvider extends WebJavaScriptProvider {
		public PagePopActivitiesProvider(Context ctx, IxtemexFragment fragment) {
			super(ctx, fragment);
		}
		
		@Override
		@JavascriptInterface
		public void startPageFromWeb(String message){
			super.startPageFromWeb(message);
			HomePagePopActivitiesDialog.this.dismiss();
		}
		
		@Override
		@android.webkit.JavascriptInterface
		public void startGoodsDetailFragment(String id) {
			super.startGoodsDetailFragment(id);
			HomePagePopActivitiesDialog.this.dismiss();
		}
		
		@Override
		@android.webkit.JavascriptInterface
		public void startShoppingcartPageFragment() {
			super.startShoppingcartPageFragment();
			HomePagePopActivitiesDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public void cancelWebView() {
			HomePagePopActivitiesDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public void confrimToStartWebView(String message) {
			// The message must be JSON with string keys "title" and "url". Bad JSON or a missing
			// key throws, the error is only logged and no page opens, but the dialog is still
			// dismissed below. A null message skips straight to the dismiss.
			if (message != null) {
				try {
					JSONObject obj = new JSONObject(message);
					String title = obj.getString("title");
					String url = obj.getString("url");
					Bundle bundle = new Bundle();
					bundle.putBoolean(
							"to_homepage_when_finish",
							true);
					PageNavigator.openWebPage(HomePagePopActivitiesDialog.this.fragment, title, url, bundle);
				} catch (Exception e) {
					IxtemexLogger.info(e.getMessage());
				}
			}
			HomePagePopActivitiesDialog.this.dismiss();
		}
	}
	
	/**
	 * Does not call showIfReady itself: if loading already reached 100 before this call, the
	 * dialog waits for a later progress callback or back-stack change.
	 */
	public void markReadyToShow() {
		shouldShow = true;
	}
	
	private void showIfReady() {
		if(progress>=100 && shouldShow && mainActivity !=null){
			
			FragmentRecord record = mainActivity.getTopRecord();
			// Group 0, child 0 is the record MainActivity treats as the root of the home tab, so
			// the popup appears only there. If the user is elsewhere, a later onRecordChanged
			// retries.
			if(record.groupIndex == 0 && record.childIndex == 0){
				show();
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		mainActivity = null;
	}

	@Override
	public void onRecordChanged(FragmentRecord topRecord) {
		showIfReady();
	}
	
}
