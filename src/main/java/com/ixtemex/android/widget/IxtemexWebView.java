/*
 * Wraps a WebView so the app's own web pages can call into the app and receive cart and comment
 * updates. Each constructor runs initWebContent, which installs the internal WebViewClient,
 * chooses a cache mode and registers two listeners on app-wide singletons. The listeners push data
 * into the page by loading javascript: URLs, and onDetachedFromWindow unregisters them.
 * bindIxtemexFragment exposes a JS bridge as "android", and an optional external client receives
 * page start, finish and error events.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrozo.framework.core.util.IntentUtil;
import com.evrozo.framework.core.util.JsonUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.app.web.WebJavaScriptProvider;
import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;
import com.ixtemex.android.common.request.ApiUrls;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.discover.DiscoveryListener;
import com.ixtemex.android.discover.DiscoveryNotifier;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.CartTotalInfoListener;
import com.ixtemex.android.shoppingcart.ShoppingcartManager;

/**
 * 自定义WebView控件，绑定网页与APP之间的交互
 */
public class IxtemexWebView extends WebView {
    protected static final String Tag = IxtemexWebView.class.getName();
    private String currentUrl;
    private WebViewClient externalWebViewClient;
    /**
     * 绑定到宿主容器内，传递给对应的JS
     */
    private IxtemexFragment fragment;
    /**
     * When true, every history update wipes the back stack, so the user cannot navigate back
     * within this view.
     */
    private boolean isClearHistory = false;
    String title;
    public IxtemexWebView(Context context) {
        super(context);
        initWebContent();
    }


    public IxtemexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebContent();
    }

    public IxtemexWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebContent();
    }

    /**
     * 绑定一个宿主容器，持有它的引用
     */
    public void bindIxtemexFragment(
            IxtemexFragment fragment) {

        this.fragment = fragment;
        WebJavaScriptProvider provider = new WebJavaScriptProvider(
                getContext(), fragment);
        // The title and URL are read once at bind time, so setWebTitle must be called before this
        // for the bridge to see the title.
        provider.bindTitleAndUrl(title, getUrl());
        provider.bindWebView(this);
        addJavascriptInterface(provider, "android");
    }

    public void setWebTitle(String title) {
        this.title = title;
    }

    private void initWebContent() {
        setWebViewClient(webViewClient);
        setVerticalScrollBarEnabled(false);
        // The cache mode is chosen only once, at construction. If the device is offline, cached
        // pages are used even when stale. It is not updated when connectivity later changes.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        android.webkit.WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置渲染优先级为高
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 添加购物车改变监听
        ShoppingcartManager.getInstance().addListener(shoppingcartInfoChangeListener);
        DiscoveryNotifier.getInstance().addListener(commentListener);
    }

    /**
     * 转义后可安全放入JS单引号字符串中
     */
    private static String escapeForJsString(Object value) {
        // Backslashes are escaped first; otherwise the backslash added before a quote would itself
        // be doubled, turning it's into it\\'s and ending the string early. A null value becomes
        // the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the app's own server is loaded here, with the JS bridge; another site goes to the system's browser
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ApiUrls.getBaseUrl()).getHost())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (IntentUtil.canResolveIntent(getContext(), intent)) {
                    getContext().startActivity(intent);
                }
                // Returning true in both branches stops WebView from loading the URL itself; a
                // foreign URL with no handling activity is silently dropped.
                return true;
            }
            view.loadUrl(url);
            // currentUrl is set only by in-page navigation to the app's host, so it stays null for
            // a page loaded directly through loadUrl until the first link is followed.
            currentUrl = url;
            IxtemexLogger.debug(Tag, "currentUrl--->" + currentUrl);
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url,
                                           boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (isClearHistory) {
                IxtemexWebView.this.clearHistory();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only page started, finished and error events reach the external client; other
            // callbacks use the WebViewClient defaults.
            if (externalWebViewClient != null) {
                externalWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            if (externalWebViewClient != null) {
                externalWebViewClient.onReceivedError(view, errorCode,
                        description, failingUrl);
            }
        }

    };

    public String getCurrentWebViewUrl() {
        return currentUrl;
    }

    /**
     * 外部配置的webViewClient用于对WebView的事件进行监听
     */
    public void setExternalWebViewClient(WebViewClient webViewClient) {
        this.externalWebViewClient = webViewClient;
    }

    public void setClearHistory(boolean isClearHistory) {
        this.isClearHistory = isClearHistory;
    }

    private CartTotalInfoListener shoppingcartInfoChangeListener = new CartTotalInfoListener() {
        @Override
        public void onTotalInfoChange(ShoppingcartTotalCountData totalCountData) {
            super.onTotalInfoChange(totalCountData);
            // The page receives two calls in order: the bare goods amount first, then the full
            // data as JSON.
            String totalCountChangeCallBack = "javascript:updateShoppingcartTotalCount(\"" + totalCountData.allGoodsAmount + "\")";
            IxtemexWebView.this.loadUrl(totalCountChangeCallBack);
            try {
                String infoStr = JsonUtil.toJson(totalCountData, ShoppingcartTotalCountData.class);
                // The JSON sits inside single quotes, hence the escaping. If serialisation throws,
                // the count update has already been sent.
                String totalInfoChangeCallBack = "javascript:updateShoppingcartTotalInfo('" + escapeForJsString(infoStr) + "')";
                IxtemexWebView.this.loadUrl(totalInfoChangeCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private DiscoveryListener commentListener = new DiscoveryListener() {

        @Override
        public void updateCommentList(Object data) {
            // Any object is accepted; it is turned into text with String.valueOf and escaped
            // before going into the JS string.
            IxtemexWebView.this.loadUrl("javascript:addComment('" + escapeForJsString(data) + "')");
        }

        @Override
        public void addSupport() {
            IxtemexWebView.this.loadUrl("javascript:addSupport()");
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listeners are inner objects that reach this view, so removing them stops the
        // singletons from pushing JS into a detached view.
        ShoppingcartManager.getInstance().removeListener(shoppingcartInfoChangeListener);
        DiscoveryNotifier.getInstance().removeListener(commentListener);
    }


}
