/*
 * Requests the goods detail advertisement by naming the "goods_detail_ad" endpoint, with results
 * typed as GoodsDetailAdResponse.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsDetailAdResponse;

/**
 * @title 获取商品详情广告
 * 
 */
public class GoodsDetailAdRequest extends BaseRequest<GoodsDetailAdResponse> {

	@Override
	protected String parseHost() {
		return "goods_detail_ad";
	}

}
