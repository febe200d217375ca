/*
 * Supplies "orderform_goods_returnexchange_apply" as the host to BaseRequest, which parses the
 * reply as an OrderformGoodsReturnAndExchangeApplyResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformGoodsReturnAndExchangeApplyResponse;

public class OrderformGoodsReturnExchangeApplyRequest extends BaseRequest<OrderformGoodsReturnAndExchangeApplyResponse> {
	@Override
	protected String parseHost() {
		return "orderform_goods_returnexchange_apply";
	}
}
