/*
 * Supplies "orderform_goods_returnexchange_list" as the host to BaseRequest, which parses the
 * reply as a GoodsReturnListResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsReturnListResponse;

public class OrderformGoodsReturnExchangeListRequest extends BaseRequest<GoodsReturnListResponse> {
	@Override
	protected String parseHost() {
		return "orderform_goods_returnexchange_list";
	}
}
