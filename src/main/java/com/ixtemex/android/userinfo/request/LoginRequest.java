/*
 * Names user_login as the host of a BaseRequest answered with a UserAccountResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserAccountResponse;

public class LoginRequest extends BaseRequest<UserAccountResponse> {

	@Override
	protected String parseHost() {
		return "user_login";
	}
}
