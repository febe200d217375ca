/*
 * Reply whose data carries a generic payment parameter string and the WeChat pay fields; getPayReq
 * copies those fields into a new PayReq from the Tencent mm SDK.
 */
package com.ixtemex.android.common.response;

import com.tencent.mm.sdk.modelpay.PayReq;

public class OnlinePaymentResponse extends
		BaseResponse<OnlinePaymentResponse.OnlinePaymentResponseData> {

	private static final long serialVersionUID = -4512984218253022041L;

	public class OnlinePaymentResponseData {
		public String parameter;
		//以下字段是微信付款的相关字段
	    public String appid;
	    public String partnerid;
	    public String prepayid;
	    public String packageValue = "";
	    public String noncestr;
	    public String timestamp;
	    public String sign;
		
	    /**
	     * Builds a fresh PayReq on every call; packageValue defaults to an empty string, while
	     * other fields left unset by the reply are passed on as null.
	     */
	    public PayReq getPayReq() {
			PayReq request = new PayReq();
			request.appId = appid;
			request.prepayId = prepayid;
			request.partnerId = partnerid;
			request.nonceStr = noncestr;
			request.packageValue = packageValue;
			request.timeStamp = timestamp;
			request.sign = sign;
			return request;
		}
	}
}
