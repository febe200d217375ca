/*
 * Supplies the fixed key shoppingcart_clear through BaseRequest's parseHost hook and types the
 * reply as the shared SimpleResponse.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

/**
 * 清空购物车，所有商品
 */
public class ShoppingcartClearProtocol extends BaseRequest<SimpleResponse> {

	@Override
	protected String parseHost() {
		return "shoppingcart_clear";
	}
}
