/*
 * Keeps the latest pending-order counts in a static field and pushes them to every TipsManager
 * listener. loadTips fetches them on a new thread with the user's id and token. A successful
 * response replaces the cache and notifies listeners. The clear methods zero counters on the
 * cached object and notify again. Every method other than loadTips does nothing, or returns false,
 * until a load has succeeded.
 */
package com.ixtemex.android.userinfo.tips;

import android.content.Context;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.UserSession;

import java.util.HashMap;

/**
 * @description: 统一更新tips
 */

public class TipsHelper {
    /**
     * Null until the first successful load. The clear methods change this shared object in place.
     */
    public static TipsResponse.TipsData tipsData;

    /**
     * 发送网络请求获取并解析tips数据
     */
    public static void loadTips(final Context ctx) {
        final SuccessListener<TipsResponse> successListener = new SuccessListener<TipsResponse>() {
            @Override
            public void onSuccess(TipsResponse response) {
                // A failed response or one without data leaves the previous cache and listeners
                // untouched.
                if (response.isSuccess() && response.data != null) {
                    TipsHelper.tipsData = response.data;
                    TipsManager.getInstance().notifyListeners(response.data);
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                TipsProtocol protocol = new TipsProtocol();
                HashMap<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("userId", UserSession.getUserId());
                requestParams.put("token", UserSession.getUserToken());
                // A null context falls back to the application instance.
                protocol.execute(ctx == null ? IxtemexApplication.getInstance() : ctx, requestParams, successListener, null);
            }
        }).start();
    }

    /**直接转发更新*/
    public static void refreshTips() {
        if (tipsData != null) {
            TipsManager.getInstance().notifyListeners(tipsData);
        }
    }

    /**判断是否有tips信息*/
    public static boolean hasTips() {
        // True only when at least one counter is above zero; zero or negative counts count as no
        // tips.
        if (tipsData != null && (tipsData.pendingReview > 0 || tipsData.pendingPay > 0 || tipsData.pendingDelivery > 0)) {
            return true;
        }
        return false;
    }

    /**置pendingReview为0，并更新*/
    public static void clearPendingReview(){
        if (tipsData != null) {
            tipsData.pendingReview = 0;
            TipsManager.getInstance().notifyListeners(tipsData);
        }
    }
    /**置pendingDelivery为0，并更新*/
    public static void clearPendingDelivery(){
        if (tipsData != null) {
            tipsData.pendingDelivery = 0;
            TipsManager.getInstance().notifyListeners(tipsData);
        }
    }
    /**置pendingPay为0，并更新*/
    public static void clearPendingPay(){
        if (tipsData != null) {
            tipsData.pendingPay = 0;
            TipsManager.getInstance().notifyListeners(tipsData);
        }
    }

    /**清空所有的info信息，并更新*/
    public static void clearAll(){
        if (tipsData != null) {
            tipsData.pendingPay = 0;
            tipsData.pendingReview = 0;
            tipsData.pendingDelivery = 0;
            TipsManager.getInstance().notifyListeners(tipsData);
        }
    }

}
