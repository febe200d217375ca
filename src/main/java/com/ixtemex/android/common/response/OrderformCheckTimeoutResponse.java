/*
 * Reply whose data holds an int isTimeout; no helper maps it to a boolean, so callers read the raw
 * value.
 */
package com.ixtemex.android.common.response;

/**
 * 
 * [描述]: 检测订单时间是否失效response
 */
public class OrderformCheckTimeoutResponse extends
		BaseResponse<OrderformCheckTimeoutResponse.OrderformCheckTimeoutRequestData> {
	
	private static final long serialVersionUID = 4843050353735054142L;

	public class OrderformCheckTimeoutRequestData{
		public int isTimeout;
	}
}
