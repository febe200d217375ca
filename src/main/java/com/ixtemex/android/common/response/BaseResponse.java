/*
 * Common envelope for server replies: status, error text and error code, with the typed payload in
 * data. isSuccess needs both status 1 and errCode 0.
 */
package com.ixtemex.android.common.response;

import java.io.Serializable;

/**
 * [描述]: 请求服务器返回数据基类
 */
public class BaseResponse<T> implements Serializable {

	private static final long serialVersionUID = -5394226476860144632L;

	public int status;
	public String error;
	public int errCode;
	public T data;

	public boolean isSuccess() {
		return status == 1 && errCode == 0;
	}

}
