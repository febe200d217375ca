/*
 * Reply whose data holds IntegralDetail entries with a signed totalPoints, an item count and a
 * total page count.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.IntegralDetail;

import java.util.ArrayList;

/**
 * [描述]: 我的积分回应类
 */
public class MyIntegralResponse extends
		BaseResponse<MyIntegralResponse.MyIntegralResponseData> {

	private static final long serialVersionUID = 5324419169006149478L;

	public class MyIntegralResponseData {
		public int totalPoints;//累计积分 + 使用积分，带符号
		public int count;
		public int totalPage;
		public ArrayList<IntegralDetail> list;
	}

}
