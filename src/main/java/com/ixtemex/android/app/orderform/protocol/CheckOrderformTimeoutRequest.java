/*
 * Supplies "check_orderform_timeout" as the host to BaseRequest, which parses the reply as an
 * OrderformCheckTimeoutResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformCheckTimeoutResponse;

public class CheckOrderformTimeoutRequest extends
		BaseRequest<OrderformCheckTimeoutResponse> {
	@Override
	protected String parseHost() {
		return "check_orderform_timeout";
	}
}
