package com.ixtemex.android.widget;

import android.webkit.JavascriptInterface;

/**
 * Methods a web page can call through JavaScript: one takes a game id, the other takes nothing.
 */
public interface LotteryJavaScriptProvider {
	@JavascriptInterface
	public void confrimToStartWebView(String gameId);
	
	@JavascriptInterface
	public void cancelWebView();
}
