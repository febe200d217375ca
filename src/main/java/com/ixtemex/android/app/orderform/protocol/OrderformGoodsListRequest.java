/*
 * Supplies "orderform_goods_list" as the host to BaseRequest, which parses the reply as an
 * OrderformGoodsListResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformGoodsListResponse;

public class OrderformGoodsListRequest extends BaseRequest<OrderformGoodsListResponse> {
	@Override
	protected String parseHost() {
		return "orderform_goods_list";
	}
}
