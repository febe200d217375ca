/*
 * Laundry order confirmation request typed to OrderformCommitResponse. It also overrides
 * createRequest to build a Volley StringRequest sent with POST. As a result, the listeners passed
 * in receive the response body as a String.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformCommitResponse;

public class OrderConfirmRequest extends BaseRequest<OrderformCommitResponse> {
    @Override
    protected String parseHost() {
        return "Key_Laundry_Orderform_Confirm";
    }

    @Override
    protected Request<?> createRequest(String url, Response.Listener<String> successListener,
                                 Response.ErrorListener errorListener) {
        return new StringRequest(Request.Method.POST, url, successListener, errorListener);
    }

}
