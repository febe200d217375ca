/*
 * Response type whose payload, through BaseResponse's type argument, is a list of discovery
 * categories.
 */
package com.ixtemex.android.discover;

import com.ixtemex.android.common.entity.DiscoverCatEntity;
import com.ixtemex.android.common.response.BaseResponse;

import java.util.List;

public class DiscoverCatResponse extends BaseResponse<List<DiscoverCatEntity>> {

	private static final long serialVersionUID = 3737161882499849712L;
}
