/*
 * Result of logging in directly during quick ordering: account fields, reward data from the base
 * type, a new-user flag and an address id.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.UserRegisterRewardInfo;

/**
 * @ClassName UserRegisterForFastOrderformResponse
 * @Description 在快捷下单时直接登录的返回信息
 */
public class UserRegisterForFastOrderformResponse extends BaseResponse<UserRegisterForFastOrderformResponse.UserRegisterForFastOrderformResponseData>{

	private static final long serialVersionUID = -8997549166938769130L;


	/**
	 * @ClassName UserRegisterForFastOrderformResponseData
	 * @Description 新登录
	 */
	public class UserRegisterForFastOrderformResponseData  extends UserRegisterRewardInfo{
		private static final long serialVersionUID = -3672548577537257546L;
		//用户id
		public String userId;
		//token
		public String token;
		//昵称
		public String nickName;
		//电话号码
		public String phoneNumber;

		//isNew
		public String isNew;

		//是否为新用户
		public boolean isNewUser(){
			// True only when isNew holds the text "1"; null, "0" or "true" all give false.
			return isNew == "1" || "1".equals(isNew);
		}

		//收货地址id
		public String addrId;

	}
}
