/*
 * Reply whose data holds one successMessage string after a return or exchange application is
 * submitted.
 */
package com.ixtemex.android.common.response;

/**
 * 退货申请提交回应类
 */
public class OrderformGoodsReturnAndExchangeApplyResponse extends BaseResponse<OrderformGoodsReturnAndExchangeApplyResponse.ReturnAndExchangeApplyResultData> {

	private static final long serialVersionUID = 1L;

	public class ReturnAndExchangeApplyResultData {
		public String successMessage;
	}
	
}
