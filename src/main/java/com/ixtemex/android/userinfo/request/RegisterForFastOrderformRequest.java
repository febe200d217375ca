/*
 * Names user_register_for_fastorderform as the host of a BaseRequest whose reply is a
 * UserRegisterForFastOrderformResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserRegisterForFastOrderformResponse;

/**
 * 
 * 植入注册用户
 * 
 */
public class RegisterForFastOrderformRequest
		extends
		BaseRequest<UserRegisterForFastOrderformResponse> {

	@Override
	protected String parseHost() {
		return "user_register_for_fastorderform";
	}

}
