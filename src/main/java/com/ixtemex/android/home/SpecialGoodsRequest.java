/*
 * Request typed to SpecialGoodsResponse whose parseHost returns goods_special; GOODS_TYPE_1 to
 * GOODS_TYPE_3 give callers the string values 1, 2 and 3.
 */
package com.ixtemex.android.home;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SpecialGoodsResponse;

/**
 * 首页队长推荐和热门商品接口
 * 
 *
 */

public class SpecialGoodsRequest extends BaseRequest<SpecialGoodsResponse> {
	public static final String GOODS_TYPE_1 = "1";
	public static final String GOODS_TYPE_2 = "2";
	public static final String GOODS_TYPE_3 = "3";

	@Override
	protected String parseHost() {
		return "goods_special";
	}
}
