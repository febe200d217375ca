/*
 * Overrides only the host name, so this goods list request targets the listing filtered by
 * attribute conditions.
 */
package com.ixtemex.android.app.goods.goodslist;

/**
 * 带属性筛选条件的类别商品列表Request
 */
public class AttrGoodsListRequest extends GoodsListRequest {

	@Override
	protected String parseHost() {
		return "classfication_goods_list_with_attr_condition";
	}
}
