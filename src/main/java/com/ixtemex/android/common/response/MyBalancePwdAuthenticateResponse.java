/*
 * Reply whose data is a single MyBalanceAccountPwdAuthenticate object, with status and error
 * fields from BaseResponse.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.MyBalanceAccountPwdAuthenticate;

/**
 * [描述]: 我的余额支付密码验证
 */
public class MyBalancePwdAuthenticateResponse extends BaseResponse<MyBalanceAccountPwdAuthenticate> {
	
	private static final long serialVersionUID = 7501892754284278820L;
}
