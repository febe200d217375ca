/*
 * Supplies "orderform_list" as the host to BaseRequest, which parses the reply as an
 * OrderformListResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformListResponse;

public class OrderformListRequest extends BaseRequest<OrderformListResponse> {
	@Override
	protected String parseHost() {
		return "orderform_list";
	}
}
