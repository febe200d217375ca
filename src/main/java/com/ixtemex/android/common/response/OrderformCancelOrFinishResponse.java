/*
 * Reply whose data holds a single statusTxt string.
 */
package com.ixtemex.android.common.response;

public class OrderformCancelOrFinishResponse extends
		BaseResponse<OrderformCancelOrFinishResponse.OrderformCancelOrFinishResponseData> {

	private static final long serialVersionUID = 2294104873454241788L;
	
	public class OrderformCancelOrFinishResponseData {
		public String statusTxt;
	}
	
}
