/*
 * Request sent by the tracker when a purchase arrives without source text; it returns a fixed host
 * key and allows one retry.
 */
package com.ixtemex.android.statistics.bi.purchasesource;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.BaseResponse;

public class PurchaseSourceEmptyLog extends BaseRequest<BaseResponse> {
    @Override
    protected String parseHost() {
        return "bi_statistic_purchasesource_empty_log";
    }

    @Override
    protected int maxRetries() {
        return 1;
    }
}
