/*
 * Supplies "Orderform_cancel_OrderConfirm" as the host to BaseRequest and reads the reply as a
 * SimpleResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

public class OrderformCancelConfirmRequest extends BaseRequest<SimpleResponse> {
	@Override
	protected String parseHost() {
		return "Orderform_cancel_OrderConfirm";
	}
}
