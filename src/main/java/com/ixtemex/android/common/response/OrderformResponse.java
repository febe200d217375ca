/*
 * Reply whose data is a single Orderform, the same type used in the list reply.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Orderform;

/**
 * 个人订单详情
 */
public class OrderformResponse extends BaseResponse<Orderform> {

	private static final long serialVersionUID = 4757706241827879223L;
	

}
