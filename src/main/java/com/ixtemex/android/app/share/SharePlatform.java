/*
 * Lists the share targets, each pairing a drawable icon with a name string; the select dialog
 * shows values() in declaration order and dispatches on the name resource.
 */
package com.ixtemex.android.app.share;

import com.ixtemex.android.R;

public enum SharePlatform {
    SharePlatform_Weixin_Cicle(R.drawable.ic_share_to_weixin_circle, R.string.tv_wx_circl_share),
    SharePlatform_Weixin(R.drawable.ic_share_to_weixin, R.string.tv_wx_share),
    SharePlatform_SMS(R.drawable.ic_share_to_sms, R.string.tv_sms_share);

    private int iconRes;
    private int nameRes;

    SharePlatform(int iconRes, int namestrRes) {
        this.iconRes = iconRes;
        this.nameRes = namestrRes;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
