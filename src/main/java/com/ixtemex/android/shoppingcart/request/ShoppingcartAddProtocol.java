/*
 * Supplies the fixed key shoppingcart_add through BaseRequest's parseHost hook and types the reply
 * as ShoppingcartAddResponse.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ShoppingcartAddResponse;

/**
 * 加入购物车
 */
public class ShoppingcartAddProtocol extends BaseRequest<ShoppingcartAddResponse> {

	@Override
	protected String parseHost() {
		return "shoppingcart_add";
	}
}
