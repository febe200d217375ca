// Stand-in for the WeChat SDK's IWXAPI, not served by any public registry: the handle the app sends requests through.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** WeChat API handle. */
public interface IWXAPI {
    /**
     * Real IWXAPI has more methods.
     */
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
