/*
 * Binds DiscoverCatResponse to the host key Key_Get_Discover_Cat_Url through parseHost, and
 * answers true to isTagged.
 */
package com.ixtemex.android.discover.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.discover.DiscoverCatResponse;

/**
 * 获取文章类别
 * 
 *
 */
public class DiscoverCategoryRequest extends BaseRequest<DiscoverCatResponse> {

	@Override
	protected String parseHost() {
		return "Key_Get_Discover_Cat_Url";
	}

	@Override
	protected boolean isTagged() {
		return true;
	}

}
