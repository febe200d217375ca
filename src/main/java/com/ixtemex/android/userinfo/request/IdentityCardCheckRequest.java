/*
 * Names identitycard_check as the host of a BaseRequest whose reply is an
 * IdentityCardCheckResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.IdentityCardCheckResponse;

/**
 * 
 * 完善订单信息中的身份证认证
 *
 */
public class IdentityCardCheckRequest extends BaseRequest<IdentityCardCheckResponse> {

	@Override
	protected String parseHost() {
		return "identitycard_check";
	}

}
