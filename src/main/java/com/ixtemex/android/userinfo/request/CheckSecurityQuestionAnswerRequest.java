/*
 * Names user_paysystem_check_security_question as the host of an EncryptedRequest answered with a
 * SimpleVertifyResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.SimpleVertifyResponse;

public class CheckSecurityQuestionAnswerRequest extends
		EncryptedRequest<SimpleVertifyResponse> {

	@Override
	protected String parseHost() {
		return "user_paysystem_check_security_question";
	}

}
