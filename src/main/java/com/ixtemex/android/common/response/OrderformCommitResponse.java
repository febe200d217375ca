/*
 * Reply to an order commit, giving the order code, the payment mode as an int, arrival and points
 * texts, and a prompt for choosing a payment method.
 */
package com.ixtemex.android.common.response;

/**
 * 
 * [描述]: 订单提交
 */
public class OrderformCommitResponse extends
		BaseResponse<OrderformCommitResponse.OrderformCommitResponseData> {
	public static final int PayOffline = 0;
	public static final int PayOnline = 1;

	private static final long serialVersionUID = 5248146097134595053L;

	public class OrderformCommitResponseData {

		public String orderCode;
		// 是否在线支付
		public int isPayOnline;
		// 预计用户送达的时间
		public String arriveTimeTxt;
		// 获取的积分
		public String getPointsTxt;
		// 提示用户选择在线支付还是线下支付的文本
		public String showPaymentMethodTxt;

	}

}
