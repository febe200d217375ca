package com.ixtemex.android.common.response;

/** 
 * @ClassName UserIntegralChangeResponse 
 * @Description 用户积分兑换的积分返回
 */
public class UserIntegralChangeResponse extends BaseResponse<UserIntegralChangeResponse.UserIntegralChangeData> {

	/**
	 * Both payload fields are strings exactly as sent; nothing here parses them.
	 */
	private static final long serialVersionUID = -6729781498901046495L;

	/** 
	 * @ClassName UserIntegralChangeData 
	 * @Description 积分数据
	 */
	public class UserIntegralChangeData{

		// 兑换成功
		public String successStatus;

		// 兑换获得
		public String getPointsTxt;
	}
}
