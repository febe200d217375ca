/*
 * Shows a web page full screen. onCreate sets the layout, hides the status bar with the fullscreen
 * window flag and loads the "url" extra of the launching intent into the WebView.
 */
package com.ixtemex.android.app.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixtemex.android.R;

public class FullScreenVideoActivity extends Activity {
	private WebView web_content;
	private WebChromeClient webChromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int newProgress) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_content_play_video_activity);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		web_content = (WebView) findViewById(R.id.web_content);
		initWebContent();
	}

	private void initWebContent() {
		String url = getIntent().getStringExtra("url");
		// A missing or empty "url" extra leaves the WebView blank, with no chrome client set.
		if (!TextUtils.isEmpty(url)) {
			web_content.loadUrl(url);
			web_content.setWebChromeClient(webChromeClient);
			// Network images are blocked here, and the chrome client's empty progress callback
			// never lifts the block.
			web_content.getSettings().setBlockNetworkImage(true);
		}

	}
}
