/*
 * Names get_my_message as the host of a BaseRequest answered with a UserInfoMyInforMationResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserInfoMyInforMationResponse;

public class GetMyMessageRequest extends BaseRequest<UserInfoMyInforMationResponse>{

	@Override
	protected String parseHost() {
		return "get_my_message";
	}

}
