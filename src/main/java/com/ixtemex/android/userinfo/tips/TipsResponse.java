/*
 * Tips response whose data holds three pending counters: review, payment and delivery, which
 * TipsHelper reads and clears.
 */
package com.ixtemex.android.userinfo.tips;

import com.ixtemex.android.common.response.BaseResponse;

/**
 * @description: tips数据解析类
 */

public class TipsResponse extends BaseResponse<TipsResponse.TipsData> {

    public class TipsData {
        public int pendingReview;
        public int pendingPay;
        public int pendingDelivery;
    }

}
