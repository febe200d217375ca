/*
 * A request typed to return GoodsAttributeResponse, whose only override supplies the
 * "goods_attribute" host name; everything else comes from BaseRequest.
 */
package com.ixtemex.android.app.goods.goodslist;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsAttributeResponse;

public class GoodsAttributeRequest extends
		BaseRequest<GoodsAttributeResponse> {

	@Override
	protected String parseHost() {
		return "goods_attribute";
	}

}
