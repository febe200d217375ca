/*
 * Supplies the fixed key shoppingcart_sync through BaseRequest's parseHost hook and types the
 * reply as SimpleResponse.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

/**
 * 登录后同步未登录购物车列表
 */

public class ShoppingcartSyncProtocol extends BaseRequest<SimpleResponse> {

	@Override
	protected String parseHost() {
		return "shoppingcart_sync";
	}
}
