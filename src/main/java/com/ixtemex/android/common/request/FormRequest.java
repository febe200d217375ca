/*
 * Sends the same signed parameters as BaseRequest, but as a multipart form in which every value is
 * a text/plain part, instead of as a plain string request.
 */
package com.ixtemex.android.common.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.evrozo.framework.core.network.request.MultiPartRequest;

import java.util.HashMap;
import java.util.Set;

/**
 * 参数按form表单提交
 * @param <T>
 */
public abstract class FormRequest<T> extends BaseRequest<T>{
 
    @Override
    protected Request<?> createRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        return buildFormRequest(url, listener, errorListener);
    }

    protected MultiPartRequest buildFormRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        MultiPartRequest request = new MultiPartRequest(url, listener, errorListener);

        // Reads the already signed map from buildRequestParams. The maxRetries method hook is not
        // consulted on this path.
        HashMap<String, String> params = buildRequestParams();
        if(params != null){
            Set<String> keys = params.keySet();
            for (String key : keys) {
                request.addMultipartParam(key, "text/plain", params.get(key));
            }
        }

        return request;
    }
}
