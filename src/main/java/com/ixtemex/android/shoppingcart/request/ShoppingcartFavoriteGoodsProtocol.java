/*
 * Supplies the key Shoppingcart_Favorite_goods, returned exactly in this mixed casing, through
 * BaseRequest's parseHost hook, with a ShoppingcartFavoriteGoodsResponse reply type.
 */
package com.ixtemex.android.shoppingcart.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ShoppingcartFavoriteGoodsResponse;

/**
 * 移入收藏
 */
public class ShoppingcartFavoriteGoodsProtocol extends BaseRequest<ShoppingcartFavoriteGoodsResponse> {

	@Override
	protected String parseHost() {
		return "Shoppingcart_Favorite_goods";
	}
}
