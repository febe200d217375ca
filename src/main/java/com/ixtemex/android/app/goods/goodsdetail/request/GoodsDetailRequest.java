/*
 * Requests goods detail by naming the "goods_detail" endpoint, with results typed as
 * GoodsDetailResponse.
 */
package com.ixtemex.android.app.goods.goodsdetail.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsDetailResponse;

/**
 * @title 获取商品详情
 * 
 */
public class GoodsDetailRequest extends BaseRequest<GoodsDetailResponse> {

	@Override
	protected String parseHost() {
		return "goods_detail";
	}

}
