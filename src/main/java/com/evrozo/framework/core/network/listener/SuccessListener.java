package com.evrozo.framework.core.network.listener;

/**
 * 请求成功回调监听类
 */
public interface SuccessListener<T2>{

	/**
	 * Receives a request's result after the subclass has turned it into type T2.
	 */
	void onSuccess(T2 response);
	
}
