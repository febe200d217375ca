/*
 * Typed response whose body is the statistics sending strategy entity, adding only a serial
 * version.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.StatisticSendingStrategy;

public class StatisticSendingStrategyResponse extends BaseResponse<StatisticSendingStrategy> {

	private static final long serialVersionUID = 4275052140499643396L;
}
