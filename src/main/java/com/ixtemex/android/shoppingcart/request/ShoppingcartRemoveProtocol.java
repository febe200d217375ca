/*
 * Supplies the fixed key shoppingcart_remove through BaseRequest's parseHost hook and types the
 * reply as SimpleResponse.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

/**
 * 删除购物车中的一个或多个商品
 */
public class ShoppingcartRemoveProtocol extends BaseRequest<SimpleResponse> {

	@Override
	protected String parseHost() {
		return "shoppingcart_remove";
	}
}
