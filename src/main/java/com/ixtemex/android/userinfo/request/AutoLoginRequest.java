/*
 * Names user_auto_login as the host of a BaseRequest answered with a UserAccountResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserAccountResponse;

public class AutoLoginRequest extends
		BaseRequest<UserAccountResponse> {

	@Override
	protected String parseHost() {
		return "user_auto_login";
	}

}
