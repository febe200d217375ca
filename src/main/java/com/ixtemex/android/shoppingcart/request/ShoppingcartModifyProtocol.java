/*
 * Supplies the fixed key shoppingcart_modify through BaseRequest's parseHost hook, with the same
 * ShoppingcartSaleActivityResponse reply type as the list request.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ShoppingcartSaleActivityResponse;

/**
 * 修改购物车中商品数量
 */
public class ShoppingcartModifyProtocol extends BaseRequest<ShoppingcartSaleActivityResponse> {

	@Override
	protected String parseHost() {
		return "shoppingcart_modify";
	}
}
