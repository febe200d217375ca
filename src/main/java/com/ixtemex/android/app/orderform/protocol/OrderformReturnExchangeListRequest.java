/*
 * Supplies "Orderform_Return_Exchange_List" as the host, and the reply is parsed into the same
 * OrderformListResponse type as the order list.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformListResponse;

public class OrderformReturnExchangeListRequest extends BaseRequest<OrderformListResponse> {
	@Override
	protected String parseHost() {
		return "Orderform_Return_Exchange_List";
	}
}
