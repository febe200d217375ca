/*
 * Holds cart totals: the count of all goods, plus the count and money of the selected goods only.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**
 * 购物车总数据
 */
public class ShoppingcartTotalCountData implements Serializable{
	private static final long serialVersionUID = -4127277123280488014L;
	public int allGoodsAmount;//购物车内所有商品的数量之和
	public int amount;//购物车内已被选中的商品的数量之和
	public float money;//购买车内已被选中的商品的总金额
}
