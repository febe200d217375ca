/*
 * Marks a Goods item kept in the cart's favourites, adding no fields.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**
 * 购物车收藏夹中的商品
 */
public class ShoppingCartFavoriteGoods extends Goods implements Serializable{
	private static final long serialVersionUID = 1L;
}
