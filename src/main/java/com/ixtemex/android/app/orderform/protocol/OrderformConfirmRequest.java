package com.ixtemex.android.app.orderform.protocol;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformConfirmResponse;

/**
 * Confirms an order by supplying "orderform_confirm" as the host and parsing the reply as an
 * OrderformConfirmResponse. createRequest builds a Volley StringRequest with the given URL and
 * listeners instead of BaseRequest's default.
 */
public class OrderformConfirmRequest extends BaseRequest<OrderformConfirmResponse> {
	@Override
	protected String parseHost() {
		return "orderform_confirm";
	}

	@Override
	protected Request<?> createRequest(String url, Response.Listener<String> successListener, Response.ErrorListener erorrListener) {
		// method 1 is POST
		return new StringRequest(1, url, successListener, erorrListener);
	}
}
