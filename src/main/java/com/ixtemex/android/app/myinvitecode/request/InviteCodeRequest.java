/*
 * Supplies "invite_code" as this request's host to BaseRequest, which parses the reply as an
 * InviteCodeResonse.
 */
package com.ixtemex.android.app.myinvitecode.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.InviteCodeResonse;

public class InviteCodeRequest extends BaseRequest<InviteCodeResonse> {
	@Override
	protected String parseHost() {
		return "invite_code";
	}
}
