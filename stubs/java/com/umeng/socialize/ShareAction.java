// Stand-in for the Umeng share SDK's ShareAction, not served by any public registry. It stands in for the sharing
// apps: share() keeps what it was handed (the last share is in ShareAction.last) and reports the share done
// to the listener at once.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** Share request builder stand-in: keeps the share and reports it done. */
public class ShareAction {
    /** The last share handed over. */
    public static volatile ShareAction last;

    public final Activity activity;
    public SHARE_MEDIA platform;
    public UMShareListener listener;
    public String text;
    public String targetUrl;
    public String title;
    public UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.targetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public void share() {
        last = this;
        if (listener != null) {
            // Only onResult is ever called here, whereas the SDK calls onError or onCancel when a
            // share fails or is cancelled.
            listener.onResult(platform);
        }
    }
}
