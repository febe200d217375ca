/*
 * A BaseRequest for DeliveryTimeResponse whose parseHost returns the "delivery_time_list" key.
 */
package com.ixtemex.android.app.orderform.confirm;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.DeliveryTimeResponse;

/**
 *	配送时间请求 
 */
public class DeliveryTimeRequest extends BaseRequest<DeliveryTimeResponse> {

	@Override
	protected String parseHost() {
		return "delivery_time_list";
	}
}
