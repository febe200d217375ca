/*
 * Reply whose data carries a message string and a token string.
 */
package com.ixtemex.android.common.response;

/**
 * [描述]: 获取短信验证码
 */
public class GetVertifyCodeResponse extends
		BaseResponse<GetVertifyCodeResponse.GetVertifyCodeResponseData> {

	private static final long serialVersionUID = 2496768708715305680L;

	public class GetVertifyCodeResponseData {
		public String message;
		public String token;

	}
}
