/*
 * Request type for an order's trace: parseHost supplies its key, and replies are typed as
 * OrderformTraceInfoResponse.
 */
package com.ixtemex.android.communityservice.laundry.orderformtrace;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformTraceInfoResponse;

public class LaundryOrderformTraceProtocol extends BaseRequest<OrderformTraceInfoResponse> {
    @Override
    protected String parseHost() {
        return "Key_Laundry_Orderform_Trace";
    }
}
