/*
 * Request typed to StatisticSendingStrategyResponse whose parseHost returns the
 * bi_statistic_sending_strategy key; all else comes from BaseRequest.
 */
package com.ixtemex.android.statistics.bi.record;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.StatisticSendingStrategyResponse;

public class SendingStrategyRequest extends BaseRequest<StatisticSendingStrategyResponse> {

    @Override
    protected String parseHost() {
        return "bi_statistic_sending_strategy";
    }

}
