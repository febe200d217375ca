// Stand-in for the WeChat SDK's PayReq, not served by any public registry: the fields of a WeChat payment request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** WeChat payment request. */
public class PayReq extends BaseReq {
    /**
     * Real PayReq also has extData, checkArgs.
     */
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
