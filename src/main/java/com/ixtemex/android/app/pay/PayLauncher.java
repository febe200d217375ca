/*
 * Static entry points that hand a server-prepared payment to Alipay, to an Alipay web page or to
 * the Weixin SDK.
 */
package com.ixtemex.android.app.pay;

import android.app.Activity;

import com.evrozo.framework.core.util.Base64Util;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixtemex.android.app.pay.alipay.AlipayHelper;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.IxtemexFragment;

public class PayLauncher {
    // 支付宝支付
    public static void payAlipay(Activity activity, String payPrarms, PayResultListener listener) {
        try {
            // The parameter arrives Base64-encoded, and the decoded bytes become the order info
            // string in the platform default charset. Any failure here is only printed, not
            // reported to the listener.
            byte[] payData = Base64Util.decode(payPrarms);
	        String info = new String(payData);
            AlipayHelper.pay(activity, info, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void payAlipayWeb(IxtemexFragment activity, String url) {
        PageNavigator.openWebContentFromFragment(activity, "支付宝支付", url);
    }

    // 微信支付
    public static void payWeixin(Activity activity, PayReq req, PayResultListener listener) {
        try {
            // A Weixin API instance is created on each call and registered with the request's
            // appId before sending. This method never calls the listener argument.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
            msgApi.registerApp(req.appId);
            msgApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
