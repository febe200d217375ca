/*
 * Supplies "invite_code_tips" as the host to BaseRequest, and reads the reply only as a plain
 * BaseResponse.
 */
package com.ixtemex.android.app.myinvitecode.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.BaseResponse;

public class InviteCodeTipsRequest extends BaseRequest<BaseResponse> {
	@Override
	protected String parseHost() {
		return "invite_code_tips";
	}
}
