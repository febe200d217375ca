package com.ixtemex.android.common.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.c.i;
import com.android.volley.c.j;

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

    protected i<?> buildFormRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        j request = new j(url, listener, errorListener);

        HashMap<String, String> params = buildRequestParams();
        if(params != null){
            Set<String> keys = params.keySet();
            for (String key : keys) {
                request.a(key, "text/plain", params.get(key));
            }
        }

        return request;
    }
}
