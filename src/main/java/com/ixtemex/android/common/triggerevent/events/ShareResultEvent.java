/*
 * Serializable holder that turns a share outcome into two text codes when it is built.
 */
package com.ixtemex.android.common.triggerevent.events;

import com.ixtemex.android.app.share.SharePlatform;

import java.io.Serializable;

/**
 * Argument of a finished share: the platform (1 WeChat moments, 2 WeChat, 3 SMS, in the
 * platforms' order) and the status ("1" done, "0" failed).
 */
public class ShareResultEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public String status;

    public ShareResultEvent(SharePlatform platform, boolean success) {
        // ordinal() is zero-based, so the first platform becomes "1". Reordering the SharePlatform
        // constants changes the codes that are sent.
        this.type = String.valueOf(platform.ordinal() + 1);
        this.status = success ? "1" : "0";
    }
}
