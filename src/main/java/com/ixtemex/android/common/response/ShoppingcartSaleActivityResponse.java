/*
 * Holds the cart grouped by sale activity, with money and count totals and the free-delivery hint
 * data; three getters return the hint text, page URL and title as stored, and one turns the
 * free-delivery limit into a whole number.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.SaleActivity;

import java.util.ArrayList;

/** 
 * @ClassName ShoppingcartSaleActivityResponse 
 * @Description 购物车特卖活动返回
 */
public class ShoppingcartSaleActivityResponse extends BaseResponse<ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData> {

	/**
	 * Changing this value breaks deserializing instances serialized earlier.
	 */
	private static final long serialVersionUID = 3633839477848559025L;

	/**
	 * @ClassName ShoppingcartSaleActivityData
	 * @Description 购物车特卖活动信息
	 */
	public class ShoppingcartSaleActivityData {

		/**
		 * 活动信息
		 */
		public ArrayList<SaleActivity> activityList;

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

		/**
		 * 免运费提示
		 */
		public String deliveryFeeTips;

		/**
		 * 免运费购买页面url
		 */
		public String deliveryFeeUrl;

		/**
		 *  免运费购买页面title
		 */
		public String deliveryFeeTitle;

		/**
		 * 商品免运费门限。
		 */
		public float deliveryFeeLimit;

		public int goodsAndGiftAmount;



		/**
		 * 获取出免运费提示信息
		 */
		public String getFreeFreightTips(){
			// Returns the field as it is, so this is null unless the response set it.
			return deliveryFeeTips;
		}

		/**
		 * 免运费详情页面url
		 */
		public String getFreeFreightUrl() {
			return deliveryFeeUrl;
		}

		/**
		 * 免运费详情页面title
		 */
		public String getFreeFreightTitle() {
			return deliveryFeeTitle;
		}

		/**
		 * 获取出免运费门槛（取整）
		 */
		public int getFreeFreightThreshold() {
			// The cast truncates toward zero, so a limit of 49.9 gives 49 and 0.5 gives 0;
			// negative values move up, so -1.5 gives -1.
			return (int)deliveryFeeLimit;
		}
	}

}
