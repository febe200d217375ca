/*
 * Reply whose data wraps a goodsList of ShoppingcartGoods entries for a buy-now order, kept inside
 * an object rather than directly in data.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.ShoppingcartGoods;

import java.util.ArrayList;

/**
 * 立即购买订单
 */
public class OrderformGoodsListResponse extends BaseResponse<OrderformGoodsListResponse.OrderformGoodsListData> {

	private static final long serialVersionUID = 2089173426972015925L;
	
	public class OrderformGoodsListData {
		public ArrayList<ShoppingcartGoods> goodsList;
	}

}
