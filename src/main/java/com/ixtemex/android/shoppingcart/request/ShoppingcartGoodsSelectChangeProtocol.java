/*
 * Supplies the fixed key shoppingcart_goods_select_change through BaseRequest's parseHost hook and
 * types the reply as ShoppingcartListResponse.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ShoppingcartListResponse;

/**
 * 勾选激活或者反勾选激活
 */
public class ShoppingcartGoodsSelectChangeProtocol extends BaseRequest<ShoppingcartListResponse> {

	@Override
	protected String parseHost() {
		return "shoppingcart_goods_select_change";
	}
}
