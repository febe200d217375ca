/*
 * Request sent under the "goods_detail_ad" host key, with its reply typed as a
 * GoodsDetailAdResponse.
 */
package com.ixtemex.android.classfication;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsDetailAdResponse;

public class GoodsDetailAdRequest extends BaseRequest<GoodsDetailAdResponse>{

	@Override
	protected String parseHost() {
		return "goods_detail_ad";
	}

}
