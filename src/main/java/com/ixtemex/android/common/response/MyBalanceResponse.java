/*
 * Reply whose data is a single MyBalanceAccount object with BaseResponse status fields.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.MyBalanceAccount;

/**
 * [描述]: 我的余额
 */
public class MyBalanceResponse extends BaseResponse<MyBalanceAccount> {
	
	private static final long serialVersionUID = 7501892754284278820L;

}
