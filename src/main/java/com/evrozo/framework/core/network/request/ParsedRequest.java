package com.evrozo.framework.core.network.request;

import android.content.Context;

import com.android.volley.ParseError;
import com.evrozo.framework.core.logging.FreehandLogger;

/**
 * 解析请求基类
 * 
 * 注意：实现该类的请求结果响应结果必须为String,不是请求结果直接为String的
 * 
 */
public abstract class ParsedRequest<T> extends BaseRequest<String,T> {

	/**
	 * Base for requests whose Volley response is a String, which the subclass parses into T for
	 * the success listener. An exception from parseResponse or from the listener itself is logged
	 * and rerouted through onErrorResponse as a ParseError. The error listener therefore sees it
	 * as Type_Exception.
	 */
	public ParsedRequest(Context context) {
		super(context);
	}

	@Override
	public void onResponse(String response) {
		deliverResponse(response);
	}

	public void deliverResponse(String response) {
		try {
			// With no success listener, parseResponse is never called.
			if(getSuccessListener() != null)
				getSuccessListener().onSuccess(parseResponse(response));
		} catch (Exception e){
			if (null != e && null != e.getMessage()) {
				FreehandLogger.error(e.getMessage());
			}
			// an answer that cannot be delivered goes to the error listener
			onErrorResponse(new ParseError(e));
		}
	}
	
	/**
	 * 解析响应数据
	 */
	protected abstract T parseResponse(String response);
}
