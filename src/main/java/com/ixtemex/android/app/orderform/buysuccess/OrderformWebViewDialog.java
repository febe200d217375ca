/*
 * Centered dialog that loads a URL in a web view and hides a loading indicator as progress passes
 * 30%. It exposes a JavaScript object named "android" through which the page can close the dialog,
 * or pass JSON with a title and url to open that page before closing. setContentView in the
 * constructor triggers onContentChanged, which binds the views before initWindow sizes the window
 * and before show uses them. show registers the bridge and loads the URL on every call.
 */
package com.ixtemex.android.app.orderform.buysuccess;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.dialog.BaseDialog;
import com.ixtemex.android.widget.LotteryJavaScriptProvider;
import com.ixtemex.android.widget.IxtemexWebView;

import org.json.JSONObject;

public class OrderformWebViewDialog extends BaseDialog {
    private String url;
    protected View progressView;
    protected ImageView closeButton;
    private IxtemexFragment fragment;
    private IxtemexWebView webContent;
    public OrderformWebViewDialog(IxtemexFragment fragment, String url) {
        super(fragment.getActivity());
        this.url = url;
        this.fragment = fragment;
        // Dialog calls onContentChanged here, so webContent, progressView and closeButton are set
        // before initWindow and show.
        setContentView(R.layout.lottery_webview_dialog);
        initWindow(this.fragment.getActivity());
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.webContent = (IxtemexWebView) this.findViewById(R.id.web_content);
        this.progressView = this.findViewById(R.id.progress_webpage_loading);
        closeButton = (ImageView) this.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderformWebViewDialog.this.dismiss();
            }
        });
    }

    /**
     * progressView is read only when progress events arrive, which happens after show and so after
     * onContentChanged has set it.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // hide the loading indicator once the page is 30% loaded
            if (newProgress >= 30) {
                progressView.setVisibility(View.GONE);
            } else {
                progressView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void show() {
        super.show();
        // Page scripts reach these two callbacks through the object name "android" given below.
        webContent.addJavascriptInterface(new LotteryJavaScriptProvider() {
            @Override
            public void cancelWebView() {
                OrderformWebViewDialog.this.dismiss();
            }

            @Override
            public void confrimToStartWebView(String jsonStr) {
                // A null jsonStr only dismisses. If "title" or "url" is missing, getString throws,
                // the error is logged, and the dialog is still dismissed.
                if(jsonStr != null) {
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        String title = json.getString("title");
                        String url = json.getString("url");

                        Bundle bundle = new Bundle();
                        // The opened page receives to_homepage_when_finish as true.
                        bundle.putBoolean("to_homepage_when_finish", true);
                        PageNavigator.openWebPage(fragment, title, url, bundle);
                    }catch (Exception e) {
                        IxtemexLogger.error(e.getMessage());
                    }
                }
                OrderformWebViewDialog.this.dismiss();
            }
        }, "android");

        webContent.setWebChromeClient(webChromeClient);
        webContent.loadUrl(url);
    }

    private void initWindow(Activity context) {
        Window window = getWindow();
        WindowManager.LayoutParams attributesParams = window.getAttributes();
        attributesParams.gravity = Gravity.CENTER;
        // Shifts the centered window by the title bar height; height is half the screen, e.g. 1920
        // px gives 960.
        attributesParams.y = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        attributesParams.height = (int) (DimenUtil.getScreenHeight(getContext(), 1) / 2F);

        // The cast applies before the integer division, so the width is three quarters rounded
        // down by quarters: 1080 gives 270*3 = 810.
        attributesParams.width = (int) DimenUtil.getScreenWidth(context, 1) / 4 * 3;
        window.setAttributes(attributesParams);
        // Touches outside the window do not dismiss it; the close button or a page script does.
        this.setCanceledOnTouchOutside(false);
    }
}
