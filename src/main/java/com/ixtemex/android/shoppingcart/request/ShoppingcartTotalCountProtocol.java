/*
 * Supplies the fixed key shoppingcart_total_count through BaseRequest's parseHost hook and types
 * the reply as ShoppingcartTotalCountResponse.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ShoppingcartTotalCountResponse;

/**
 * 获取购物车商品数量
 */
public class ShoppingcartTotalCountProtocol extends BaseRequest<ShoppingcartTotalCountResponse> {

	@Override
	protected String parseHost() {
		return "shoppingcart_total_count";
	}
}
