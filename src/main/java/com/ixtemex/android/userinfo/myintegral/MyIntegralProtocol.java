/*
 * Request for the points list, parsed as MyIntegralResponse, with its host key fixed in parseHost.
 */
package com.ixtemex.android.userinfo.myintegral;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.MyIntegralResponse;

public class MyIntegralProtocol extends BaseRequest<MyIntegralResponse> {

	@Override
	protected String parseHost() {
		return "user_intagral";
	}

}
