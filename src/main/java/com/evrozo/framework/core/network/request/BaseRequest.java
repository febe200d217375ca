package com.evrozo.framework.core.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.a.g;
import com.android.volley.c_2;
import com.android.volley.h;
import com.android.volley.i;
import com.android.volley.k;
import com.evrozo.framework.core.network.RequestQueueManager;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.ParamUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 网络请求基类
 */
abstract class BaseRequest<T1,T2> implements k.a_2,k.b_2<T1>{
	
	private static final int TIMEOUT_MS = 5000; //请求默认超时时间
	protected HashMap<String,String> headers = new HashMap<>();
	protected Context context;
	/** 创建一个请求队列对象..*/
	private i requestQueue;
	protected HashMap<String,String> requestParams;
	private SuccessListener<T2> successListener;
	private ErrorListener errorListener;
	private String lastRequestUrl; //上一次请求的Url

	public BaseRequest(Context context){
		this.context = context;
		requestQueue = RequestQueueManager.getRequestQueue(context,getHost());
	}
	
	public void execute(HashMap<String,String> requestParams,SuccessListener<T2> successListener,ErrorListener erorrListener){
		execute(context,requestParams,successListener,erorrListener);
	}
	
	public void execute(Context context,HashMap<String,String> requestParams,SuccessListener<T2> successListener,ErrorListener erorrListener){
		this.requestParams = requestParams;
		this.successListener = successListener;
		this.errorListener = erorrListener;
		if(isTagged()){
			requestQueue.a(Integer.valueOf(hashCode()));
		}
		h<?> request = createRequest(getUrl(),this,this);
		request.a(new c_2(TIMEOUT_MS,1,1));
		request.a(headers);
		request.a(false);
		HashMap<String,String> hashMap = ParamUtils.toHashMap(buildRequestParams());
		if(hashMap != null){
			request.b(hashMap);
			lastRequestUrl = request.f();
		}
		if(isTagged()){
			request.a(Integer.valueOf(hashCode()));
		}
		requestQueue.a(request);
	}

	protected SuccessListener<T2> getSuccessListener(){
		return successListener;
	}
	
	protected ErrorListener getErrorListener(){
		return errorListener;
	}

	protected String getHost(){
		return parseHost();
	}

	private String parseHost(){
		final String requestUrl = getUrl();
		if(TextUtils.isEmpty(requestUrl)) {
			return "";
		}
		String result = "";
		try{
			URI uri = new URI(requestUrl);
			result = uri.getHost();
			return result;
		}catch (Exception e){
			// IGNORE EXCEPTION
		}
		return result;
	}

	protected abstract h<?> createRequest(String url, k.b_2<T1> successListener, k.a_2 errorListener);
	protected abstract String getUrl();
	protected boolean isTagged() {
		return false;
	}

	protected void addHeader(String key,String value){
		headers.put(key,value);
	}
	protected abstract LinkedHashMap<String,String> getDefaultParams();
	protected abstract boolean useDefaultParams();
	protected LinkedHashMap<String,String> buildRequestParams(){
		LinkedHashMap<String,String> param = new LinkedHashMap<String,String>();
		if(null != requestParams && requestParams.size() > 0) {
			param.putAll(requestParams);
		}
		LinkedHashMap<String,String> defaultParam = getDefaultParams();
		if(useDefaultParams() && null != defaultParam && defaultParam.size() > 0) {
			param.putAll(defaultParam);
		}
		return param;
	}

	@Override
	public void a(g error) {
		if(errorListener != null){
			RequestError freeHandError = new RequestError(error);
			errorListener.onError(getRequestId(),freeHandError);
		}
	}

	protected String getLastRequestUrl(){
		return lastRequestUrl;
	}

	public int getRequestId(){
		return hashCode();
	}

}
