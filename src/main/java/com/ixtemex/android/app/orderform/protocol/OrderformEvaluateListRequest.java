/*
 * Supplies "orderform_evaluate_list" as the host, and the reply is parsed as a
 * UserIntegralChangeResponse. createRequest2 is overridden to build a Volley StringRequest from
 * the given URL and the success and error listeners.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserIntegralChangeResponse;

public class OrderformEvaluateListRequest extends
		BaseRequest<UserIntegralChangeResponse> {

	@Override
	protected String parseHost() {
		return "orderform_evaluate_list";
	}
	
	@Override
	protected Request<?> createRequest2(String url,Response.Listener<String> successListener, Response.ErrorListener erorrListener) {
		// method 1 is POST
		return new StringRequest(1, url, successListener, erorrListener);
	}
}
