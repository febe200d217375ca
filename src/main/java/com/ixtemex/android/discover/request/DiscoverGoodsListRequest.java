/*
 * Binds GoodsResponse to the host key Key_Get_Discover_GoodsList_Url through parseHost; all other
 * request behaviour is inherited from BaseRequest.
 */
package com.ixtemex.android.discover.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsResponse;

/**
 * 获取文章关联的商品列表
 * 
 *
 */
public class DiscoverGoodsListRequest extends BaseRequest<GoodsResponse> {

	@Override
	protected String parseHost() {
		return "Key_Get_Discover_GoodsList_Url";
	}

}
