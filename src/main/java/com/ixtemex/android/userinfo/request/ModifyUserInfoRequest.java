/*
 * Names user_info_modify as the host of a BaseRequest answered with a UserIntegralChangeResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserIntegralChangeResponse;

/**
 * 
 * 修改个人信息
 *
 */
public class ModifyUserInfoRequest  extends BaseRequest<UserIntegralChangeResponse>{

	@Override
	protected String parseHost() {
		return "user_info_modify";
	}
}
