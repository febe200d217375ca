/*
 * Binds DisCoverySimpleResponse to the host key Key_Discover_Praise through parseHost; all other
 * request behaviour is inherited from BaseRequest.
 */
package com.ixtemex.android.discover.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.DisCoverySimpleResponse;

/**
 * 评论点赞
 * 
 *
 */
public class DiscoverPraiseRequest extends BaseRequest<DisCoverySimpleResponse> {

	@Override
	protected String parseHost() {
		return "Key_Discover_Praise";
	}

}
