// Stand-in for the WeChat SDK's WXAPIFactory, not served by any public registry. It stands in for the WeChat app,
// which is not installed here: requests are refused (sendReq answers false) and nothing is ever paid. Only a
// test's own call to setWXAppInstalled(true) makes requests accepted; an accepted request is kept in lastReq.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Creates WeChat API handles; WeChat counts as not installed. */
public class WXAPIFactory {
    private static volatile boolean installed = false;
    /** The last request WeChat accepted. */
    public static volatile BaseReq lastReq;

    /** For tests only. */
    public static void setWXAppInstalled(boolean value) {
        installed = value;
    }

    /**
     * Context and appId are ignored here; the real factory ties the handle to this app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed) {
                    return false;
                }
                lastReq = req;
                return true;
            }
        };
    }
}
