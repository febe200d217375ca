/*
 * Typed response whose body is the cart's total goods count data object, with nothing added.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;

/** 
 * @ClassName ShoppingcartTotalCountResponse 
 * @Description 购物车商品总数返回
 */
public class ShoppingcartTotalCountResponse extends BaseResponse<ShoppingcartTotalCountData> {

	private static final long serialVersionUID = 4182689387943207105L;

}
