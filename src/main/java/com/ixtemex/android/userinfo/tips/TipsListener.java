/*
 * Callback by which TipsManager hands updated tip counts to subscribers.
 */
package com.ixtemex.android.userinfo.tips;

public interface TipsListener {
    public void onTipsUpdate(TipsResponse.TipsData data);
}
