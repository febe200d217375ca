/*
 * Names user_paysystem_security_question_commit as the host of an EncryptedRequest answered with a
 * SimpleVertifyResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.SimpleVertifyResponse;

public class CommitSecurityQuestionRequest extends
		EncryptedRequest<SimpleVertifyResponse> {

	@Override
	protected String parseHost() {
		return "user_paysystem_security_question_commit";
	}

}
