/*
 * Names user_paysystem_security_question_list as the host of an EncryptedRequest whose reply is a
 * SecurityQuestionListResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.SecurityQuestionListResponse;

public class SecurityQuestionListRequest extends
		EncryptedRequest<SecurityQuestionListResponse> {

	@Override
	protected String parseHost() {
		return "user_paysystem_security_question_list";
	}

}
