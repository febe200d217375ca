/*
 * Base for typed HTTP requests. It turns the key returned by parseHost into a URL through ApiUrls,
 * attaches the pKey header and signed parameters from RequestSigner, and sends a Volley
 * StringRequest. It then logs the round trip and parses the JSON body into the subclass's type
 * argument using Gson type tokens. Subclasses must supply parseHost, and may override the method
 * hook or the request builder.
 */
package com.ixtemex.android.common.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evrozo.framework.core.util.JsonUtil;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.request.ParsedRequest;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.util.RequestSigner;
import com.ixtemex.android.common.util.log.IxtemexLogger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class BaseRequest<T> extends ParsedRequest<T>{
    
    public static final int METHOD_POST = 1;
    public static final int DEFAULT_LIMIT = 16;

    @Override
    public void onResponse(String item) {
        deliverResponse(item);
    }
    
    public BaseRequest() {
        // Uses the application instance as the context, so a request can be created without an
        // Activity. The pKey header is added once per request instance.
        super(IxtemexApplication.getInstance());
        addHeader("pKey", RequestSigner.getPKey());
    }
    
    @Override
    protected boolean useDefaultParams() {
        return true;
    }
    
    @Override
    protected LinkedHashMap<String, String> getDefaultParams() {
        return RequestSigner.getDefaultParams(context);
    }
    
    @Override
    public void execute(Context context, HashMap<String, String> requestParams,
            SuccessListener<T> successListener, ErrorListener erorrListener) {
        super.execute(context, requestParams, successListener, erorrListener);
        IxtemexLogger.info("acmeUrlExcute", "请求url: " + getLastRequestUrl());
    }
    
    @Override
    protected String getUrl(){
        // parseHost returns an ApiUrls key, not a host, and an unknown key gives a null URL.
        return ApiUrls.getUrl(parseHost());
    }
    
    
    protected abstract String parseHost();
    
    // 作为StringRequest的请求方式参数
    protected int maxRetries() {
        // This value becomes Volley's method argument, where 0 is GET and 1 is POST (matching
        // METHOD_POST). Base requests therefore go out as GET unless a subclass returns 1.
        return 0;
    }
    
    @Override
    protected LinkedHashMap<String, String> buildRequestParams() {
        // Signs the parameters assembled by the parent, which include the default params when
        // useDefaultParams is true. FormRequest reads this same method, so form bodies are signed
        // too.
        return RequestSigner.signParams(context, super.buildRequestParams());
    }

    protected Request<?> createRequest2(String url, Response.Listener<String> listener,
                                         Response.ErrorListener errorListener) {
        return new StringRequest(maxRetries(), url, listener, errorListener);
    }

    @Override
    protected Request<?> createRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        return createRequest2(url, listener, errorListener);
    }

    @Override
    public void deliverResponse(String response) {
        // Logging happens before the response is handed on, so the raw body is recorded even if
        // parsing later yields null.
        IxtemexLogger.debug("acmeProtocol", "url: " + getUrl());
        IxtemexLogger.info("acmeProtocol", "fullurl: " +getLastRequestUrl());
        IxtemexLogger.log("acmeProtocol", "response: " + response);
        super.deliverResponse(response);
    }
    
    /**
     * 将响应字符串解析为泛型参数指定的类型
     */
    @Override
    protected T parseResponse(String responseStr) {
        T response = null;
        try {
            // Resolves the type from the runtime class's direct generic superclass: for class X
            // extends BaseRequest<Foo>, the type is Foo. Any RuntimeException from resolving the
            // type or parsing the JSON is printed and null is returned, so listeners must handle a
            // null result.
            Type type = resolveTypeArgument(getClass());
            response = JsonUtil.fromJson(responseStr, TypeToken.get(type));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * @throws RuntimeException if the superclass has no type parameter
     */
    private Type resolveTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass whose direct parent is raw or non-generic gets a Class here, so parsing fails
        // and parseResponse returns null.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Takes the first type argument of the direct parent. For a class extending
        // EncryptedRequest<Foo>, that is also Foo.
        return parameterized.getActualTypeArguments()[0];
    }
}
