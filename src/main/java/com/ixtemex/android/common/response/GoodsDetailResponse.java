/*
 * Reply whose data is a single GoodsDetail object with BaseResponse status fields.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.GoodsDetail;

public class GoodsDetailResponse extends BaseResponse<GoodsDetail> {

	private static final long serialVersionUID = -7230667998271351890L;
	
}
