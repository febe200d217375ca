/*
 * Plain holder for the fields of one share, filled by callers and read by ShareHelper;
 * needsShortUrl turns the string flag into a boolean.
 */
package com.ixtemex.android.app.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ShareContent {
    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";
    public String title;
    public String content;
    public String contentUrl;//分享的链接
    public String targetUrl;//短信分享时附带的链接,需要进行短链转换
    public Bitmap image;//本地图片
    public String imageUrl;//网络图片的url，优先使用
    public Bitmap thumbnail;//缩略图本地图片
    public String shortUrlFlag;//1，需要转短链接，0不需要


    /**
     * True unless the flag is "0", ignoring case: null, "" and "1" all give true, and only "0"
     * gives false.
     */
    public boolean needsShortUrl() {
        return TextUtils.isEmpty(shortUrlFlag) || !shortUrlFlag.equalsIgnoreCase("0");
    }

    @Override
    public String toString() {
        return "[title:" + title + ",content:" + content + ",contentUrl:" + contentUrl +
                ",imageUrl:" + imageUrl + "]";
    }
}
