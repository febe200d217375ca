/*
 * Names user_paysystem_security_question as the host of an EncryptedRequest answered with a
 * SecurityQuestionResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.SecurityQuestionResponse;

public class SecurityQuestionRequest extends
		EncryptedRequest<SecurityQuestionResponse> {

	@Override
	protected String parseHost() {
		return "user_paysystem_security_question";
	}

}
