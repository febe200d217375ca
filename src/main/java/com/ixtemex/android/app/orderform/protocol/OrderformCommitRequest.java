/*
 * Submits an order. parseHost picks "goodsBooking_orderform_commit" when the request is built with
 * true, and "orderform_commit" otherwise. createRequest builds a Volley StringRequest from the
 * given URL and listeners.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformCommitResponse;

public class OrderformCommitRequest extends BaseRequest<OrderformCommitResponse> {
	/**
	 * Fixed by the constructor, so one instance always targets the same host.
	 */
	private boolean goodsBooking = false;

	public OrderformCommitRequest(boolean isGoodsBooking){
		goodsBooking = isGoodsBooking;
	}

	@Override
	protected String parseHost() {
		return goodsBooking ? "goodsBooking_orderform_commit" : "orderform_commit";
	}

	@Override
	protected Request<?> createRequest(String url, Response.Listener<String> successListener, Response.ErrorListener erorrListener) {
		// method 1 is POST
		return new StringRequest(1, url, successListener, erorrListener);
	}
}
