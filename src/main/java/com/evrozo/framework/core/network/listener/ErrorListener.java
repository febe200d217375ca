package com.evrozo.framework.core.network.listener;

import com.evrozo.framework.core.network.error.RequestError;

/**
 * 错误请求监听
 */
public interface ErrorListener{

	/**
	 * Receives a failed request's id, which is the BaseRequest hash code, together with its
	 * wrapped Volley error.
	 */
	void onError(int requestId,RequestError error);
	
}
