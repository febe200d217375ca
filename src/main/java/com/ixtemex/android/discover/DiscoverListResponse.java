/*
 * Response type that BaseResponse parameterises to carry one DiscoverListData payload.
 */
package com.ixtemex.android.discover;

import com.ixtemex.android.common.entity.DiscoverListData;
import com.ixtemex.android.common.response.BaseResponse;

public class DiscoverListResponse extends BaseResponse<DiscoverListData> {


	private static final long serialVersionUID = -2835152770181619844L;

}
