/*
 * Submits a goods booking order by naming the "goodsBooking_orderform_confirm" endpoint, with
 * results typed as OrderformConfirmResponse.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformConfirmResponse;

/**
 * @title 提交到货订单
 * 
 */
public class OrderformConfirmRequest extends BaseRequest<OrderformConfirmResponse> {

	@Override
	protected String parseHost() {
		return "goodsBooking_orderform_confirm";
	}
	
	/**
	 * Overridden so this call goes out as a Volley POST StringRequest, with the raw response
	 * string passed to the given listener.
	 */
	@Override
	protected Request<?> createRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		return new StringRequest(Request.Method.POST, url, listener, errorListener);
	}
}
