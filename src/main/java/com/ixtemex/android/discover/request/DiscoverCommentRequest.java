/*
 * Binds DisCoverySimpleResponse to the host key Key_Discover_Comment through parseHost; all other
 * request behaviour is inherited from BaseRequest.
 */
package com.ixtemex.android.discover.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.DisCoverySimpleResponse;

/**
 * 文章评论请求
 * 
 *
 */
public class DiscoverCommentRequest extends BaseRequest<DisCoverySimpleResponse> {

	@Override
	protected String parseHost() {
		return "Key_Discover_Comment";
	}

}
