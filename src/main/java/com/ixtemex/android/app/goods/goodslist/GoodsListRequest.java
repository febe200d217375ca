package com.ixtemex.android.app.goods.goodslist;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsResponse;

/**
 * Goods list of one category (catId, sort, page, limit, cellId).
 */
public class GoodsListRequest extends BaseRequest<GoodsResponse> {

	@Override
	protected String parseHost() {
		return "classfication_goods_list";
	}
}
