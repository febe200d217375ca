/*
 * Request for the "classfication_two_list" host, typed as ClassficationTwoResponse and marked
 * tagged because isTagged returns true.
 */
package com.ixtemex.android.classfication;

import com.ixtemex.android.common.request.BaseRequest;

public class ClassficationTwoListRequest extends BaseRequest<ClassficationTwoResponse> {
	@Override
	protected String parseHost() {
		return "classfication_two_list";
	}

	@Override
	protected boolean isTagged() {
		return true;
	}
}
