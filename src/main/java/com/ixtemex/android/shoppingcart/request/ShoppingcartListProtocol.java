/*
 * Supplies the fixed key shoppingcart_list through BaseRequest's parseHost hook; the reply type,
 * ShoppingcartSaleActivityResponse, is shared with the modify request.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ShoppingcartSaleActivityResponse;

/**
 *  获取购物车列表
 */
public class ShoppingcartListProtocol extends BaseRequest<ShoppingcartSaleActivityResponse> {

	@Override
	protected String parseHost() {
		return "shoppingcart_list";
	}

}
