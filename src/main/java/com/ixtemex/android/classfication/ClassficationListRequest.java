/*
 * Request whose host key is "classfication_list" and whose reply is typed as a
 * ClassficationResponse.
 */
package com.ixtemex.android.classfication;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ClassficationResponse;

public class ClassficationListRequest extends BaseRequest<ClassficationResponse> {
	@Override
	protected String parseHost() {
		return "classfication_list";
	}
}
