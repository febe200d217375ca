/*
 * Binds DiscoverListResponse to the host key Key_Get_Discover_Url through parseHost, and answers
 * true to isTagged like the category request.
 */
package com.ixtemex.android.discover.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.discover.DiscoverListResponse;

/**
 * 获取发现的文章列表
 * 
 *
 */
public class DiscoverRequest extends BaseRequest<DiscoverListResponse> {

	@Override
	protected String parseHost() {
		return "Key_Get_Discover_Url";
	}

	@Override
	protected boolean isTagged() {
		return true;
	}

}
