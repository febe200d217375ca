/*
 * Rewrites web URLs so that known server hosts point at the current base URL, and appends the
 * signed-off default query from RequestSigner. Non-http(s) input passes through appendCommonParams
 * unchanged, but replaceHost turns it into "".
 */
package com.ixtemex.android.common.util;

import android.text.TextUtils;

import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.request.ApiUrls;
import com.ixtemex.android.common.request.ServerHost;

public class UrlUtil {

    public static String stripQuery(String inputUrl) {
        String url = inputUrl;
        // Keeps everything before the first "?": "a/b?x=1" becomes "a/b". Null or empty input is
        // returned as it is.
        if (!TextUtils.isEmpty(url) && url.indexOf("?") != -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        return url;
    }

    /**
     * Returns "" for null; a non-http(s) address (a bundled asset page) is returned as it is.
     */
    public static String appendCommonParams(String url) {
        String result = url == null ? "" : url;
        if (!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://"))) {
            String replacedUrl = replaceHost(url);
            // Joins with "&" only when the URL already has both "?" and "=": "h/p?x=1" becomes
            // "h/p?x=1&appId=…", while "h/p" becomes "h/p?appId=…".
            if (replacedUrl.contains("?") && replacedUrl.contains("=")) {
                result = replacedUrl + "&" + RequestSigner.buildQueryString(IxtemexApplication.getInstance());
            } else {
                result = replacedUrl + "?" + RequestSigner.buildQueryString(IxtemexApplication.getInstance());
            }
        }
        return result;
    }

    //将已知主机地址替换为当前基础地址
    public static String replaceHost(String url) {
        if (!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://"))) {
            for (ServerHost host : ServerHost.hosts.values()) {
                if (url.contains(host.getUrl())) {
                    // Replaces every occurrence of the first matching host, then stops; the
                    // matching order follows ServerHost.hosts.values().
                    url = url.replace(host.getUrl(), ApiUrls.getBaseUrl());
                    break;
                }
            }
        } else {
        	url="";
		}
        return url;
    }

}
