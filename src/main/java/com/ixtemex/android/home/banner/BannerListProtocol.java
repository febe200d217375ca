/*
 * Declares a BaseRequest that yields a BannerResponse, with parseHost returning "banner_list".
 */
package com.ixtemex.android.home.banner;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.BannerResponse;

public class BannerListProtocol extends BaseRequest<BannerResponse> {

	@Override
	protected String parseHost() {
		return "banner_list";
	}

}
