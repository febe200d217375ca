/*
 * Supplies "orderform_trace" as the host to BaseRequest, which parses the reply as an
 * OrderformTraceInfoResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformTraceInfoResponse;

public class OrderformTraceRequest extends BaseRequest<OrderformTraceInfoResponse> {
    @Override
	protected String parseHost() {
		return "orderform_trace";
	}
}
