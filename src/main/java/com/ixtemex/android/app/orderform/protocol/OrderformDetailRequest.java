/*
 * A request typed to OrderformResponse whose overridden parseHost always returns the fixed string
 * orderform_detail.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformResponse;

public class OrderformDetailRequest extends BaseRequest<OrderformResponse> {
	@Override
	protected String parseHost() {
		// Every instance reports this same host, whatever its other state.
		return "orderform_detail";
	}
}
