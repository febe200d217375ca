/*
 * Reply whose data is a list of OrderformTraceInfo entries, placed directly in data without a
 * wrapper.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.OrderformTraceInfo;

import java.util.ArrayList;

/**
 * 订单物流追踪回应类
 */
public class OrderformTraceInfoResponse extends
		BaseResponse<ArrayList<OrderformTraceInfo>> {

	private static final long serialVersionUID = -180658474217480518L;

}
