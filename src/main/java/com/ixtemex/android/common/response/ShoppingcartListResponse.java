/*
 * Holds the cart listing returned by the service: the goods in the cart, money and count totals,
 * the goods price and the delivery fee, all as public fields read directly.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.ShoppingcartGoods;

import java.util.ArrayList;

/** 
 * @ClassName ShoppingcartListResponse 
 * @Description 购物车商品列表返回
 */
public class ShoppingcartListResponse extends BaseResponse<ShoppingcartListResponse.ShoppingcartListData> {

	/**
	 * Changing this value breaks deserializing instances serialized earlier.
	 */
	private static final long serialVersionUID = 3633839477848559025L;

	/**
	 * @ClassName ShoppingcartListData 
	 * @Description 购物车商品列表信息
	 */
	public class ShoppingcartListData {
		
		/**
		 * 购物车商品信息
		 */
		public ArrayList<ShoppingcartGoods> goodsList;
		
		/**
		 * 金额
		 */
		public float money;

		/**
		 * 数量
		 */
		public int amount;
		
		public int isGoodsSpec;
		
		public int allGoodsAmount;

		/**
		 * 商品总价
		 */
		public float goodsFee;
		
		/**
		 * 配送费
		 */
		public float deliveryFee;
		

		
	}
}
