// Stand-in for the Alipay SDK's PayTask, not served by any public registry. It stands in for the Alipay payment
// screen: every payment answers unpaid (resultStatus "6001", cancelled by the user). Only a test's own call to
// setResultStatus (e.g. "9000", paid) sets another answer. The order info handed over is kept in lastOrderInfo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Alipay payment task stand-in: answers unpaid. */
public class PayTask {
    private static volatile String resultStatus = "6001";
    /** The last order info handed to a payment. */
    public static volatile String lastOrderInfo;

    /** For tests only. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * The activity is ignored here; the real PayTask uses it to show Alipay's payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** Runs a payment and answers with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }
}
