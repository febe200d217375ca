/*
 * Supplies "orderform_cancel" as the host to BaseRequest, which parses the reply as an
 * OrderformCancelOrFinishResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformCancelOrFinishResponse;

public class OrderformCancelRequest extends BaseRequest<OrderformCancelOrFinishResponse> {
	@Override
	protected String parseHost() {
		return "orderform_cancel";
	}
}
