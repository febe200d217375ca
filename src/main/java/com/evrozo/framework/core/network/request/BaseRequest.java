package com.evrozo.framework.core.network.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
abstract class BaseRequest<T1,T2> implements Response.ErrorListener,Response.Listener<T1>{
	
	/**
	 * Base for requests built on Volley: a subclass supplies the URL, the Volley Request and the
	 * default parameters, and this class serves as that request's Volley listener. execute stores
	 * the caller's parameters and listeners, builds the request, appends the merged parameters to
	 * its URL as a query, and adds it to a queue shared per URL host. Errors are wrapped in
	 * RequestError and passed on with the request id, while success handling is left to subclasses
	 * through getSuccessListener.
	 */
	private static final int TIMEOUT_MS = 5000; //请求默认超时时间
	protected HashMap<String,String> headers = new HashMap<>();
	protected Context context;
	/** 创建一个请求队列对象..*/
	private RequestQueue requestQueue;
	protected HashMap<String,String> requestParams;
	private SuccessListener<T2> successListener;
	private ErrorListener errorListener;
	private String lastRequestUrl; //上一次请求的Url

	public BaseRequest(Context context){
		this.context = context;
		// getUrl is called from this constructor, so a subclass override runs before that
		// subclass's own fields are set. The host it yields here is the queue tag for the object's
		// whole lifetime.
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
			// A tagged object first cancels the requests it queued earlier, so only its latest
			// execute stays live.
			requestQueue.cancelAll(Integer.valueOf(hashCode()));
		}
		Request<?> request = createRequest(getUrl(),this,this);
		// One retry after a 5000 ms timeout; a backoff multiplier of 1 makes Volley double the
		// timeout, to 10000 ms, for the retry.
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS,1,1));
		request.setShouldCache(false);
		// The query is appended, and lastRequestUrl updated, only when the conversion yields a
		// map.
		HashMap<String,String> hashMap = ParamUtils.toHashMap(buildRequestParams());
		if(hashMap != null){
			// Volley's Request holds no parameter or header map: the parameters go into the URL's query
			request.setRedirectUrl(appendQuery(request.getUrl(), hashMap));
			lastRequestUrl = request.getUrl();
		}
		if(isTagged()){
			// The tag is the same hash code that cancelAll matches above.
			request.setTag(Integer.valueOf(hashCode()));
		}
		requestQueue.add(request);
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

	/**
	 * Returns "" for an empty or unparseable URL. URI.getHost returns null when the URL has no
	 * host, such as a relative path, and that null then becomes the queue tag.
	 */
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

	protected abstract Request<?> createRequest(String url, Response.Listener<T1> successListener, Response.ErrorListener errorListener);
	protected abstract String getUrl();
	protected boolean isTagged() {
		return false;
	}

	protected void addHeader(String key,String value){
		headers.put(key,value);
	}
	protected abstract LinkedHashMap<String,String> getDefaultParams();
	protected abstract boolean useDefaultParams();
	/**
	 * Caller parameters go in first, then the defaults. putAll overwrites, so a default replaces a
	 * caller value with the same key.
	 */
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
	public void onErrorResponse(VolleyError error) {
		// With no error listener, the failure is dropped.
		if(errorListener != null){
			RequestError freeHandError = new RequestError(error);
			errorListener.onError(getRequestId(),freeHandError);
		}
	}

	private static String appendQuery(String url, HashMap<String,String> params){
		StringBuilder query = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		for(java.util.Map.Entry<String,String> entry : params.entrySet()){
			if(entry.getValue() == null){
				continue;
			}
			query.append(separator).append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
			separator = '&';
		}
		return query.toString();
	}

	protected String getLastRequestUrl(){
		return lastRequestUrl;
	}

	/**
	 * The id is the same across repeated execute calls on one object.
	 */
	public int getRequestId(){
		return hashCode();
	}

}
