/*
 * Reply whose data is a single GoodsDetailAd object with BaseResponse status fields.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.GoodsDetailAd;

public class GoodsDetailAdResponse extends BaseResponse<GoodsDetailAd> {

	private static final long serialVersionUID = -7230667998271351890L;
	
}
