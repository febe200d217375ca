/*
 * Declares the goods-by-category endpoint name and parses its JSON reply into a GoodsResponse with
 * JsonUtil.
 */
package com.ixtemex.android.app.goods.goodslist;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsResponse;

/**
 * Goods list of one category (catId, sort, page, limit, cellId).
 */
public class GoodsListRequest extends BaseRequest<GoodsResponse> {

	@Override
	protected String parseHost() {
		// The endpoint name is handed to BaseRequest as written, so it must match the server's
		// spelling exactly.
		return "classfication_goods_list";
	}

	/** Parsed here, so AttrGoodsListRequest (a subclass, no type argument of its own) gets the same response. */
	@Override
	protected GoodsResponse parseResponse(String responseStr) {
		return JsonUtil.fromJson(responseStr, GoodsResponse.class);
	}
}
