package com.evrozo.framework.core.network.error;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 请求错误封装类
 */
public class RequestError {
	/**
	 * Wraps a VolleyError and classifies it by whether a server response is attached. With a
	 * response it is Type_Network_Error. Without one it is Type_Exception, for example for the
	 * ParseError that ParsedRequest creates.
	 */
	public static final int TYPE_NETWORK_ERROR = 0; //网络错误
	public static final int TYPE_EXCEPTION = 1; //运行异常
	public NetworkResponse networkResponse;
	private static final long serialVersionUID = 9062446503668591385L;
	private VolleyError volleyError;
	private ErrorType errorType;
	public enum ErrorType{
		Type_Network_Error,
		Type_Exception
	}
	public RequestError(VolleyError error){
		volleyError = error;
		// error must be non-null, since its networkResponse is read at once.
		networkResponse = error.networkResponse;
		setErrorType(error);
	}
	
	private void setErrorType(VolleyError error){
		if(error.networkResponse == null){
			errorType = ErrorType.Type_Exception;
		}else{
			errorType = ErrorType.Type_Network_Error;
		}
	}
	
	public ErrorType getErrorType(){
		return errorType;
	}
	
	public Exception getException(){
		return volleyError;
	}
	
	public NetworkResponse getNetworkResponse() {
		return networkResponse;
	}
}
