/*
 * Requests courier information by naming the "Get_Courier_Info" endpoint through parseHost, with
 * results typed as CourierResponse.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CourierResponse;

/**
 * @title 获取配送员信息
 * 
 */
public class CourierInfoRequest extends BaseRequest<CourierResponse> {

	@Override
	protected String parseHost() {
		return "Get_Courier_Info";
	}

}
