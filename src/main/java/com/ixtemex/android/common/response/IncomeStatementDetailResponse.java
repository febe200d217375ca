/*
 * Reply whose data is one more wrapper object whose own data field holds the
 * IncomeStatementDetailEntity, so reading it takes response.data.data.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.IncomeStatementDetailEntity;

/**
 * 流水详情回应类
 */
public class IncomeStatementDetailResponse extends
		BaseResponse<IncomeStatementDetailResponse.IncomeStatementDetailResponseData> {

	private static final long serialVersionUID = -3914174800125940048L;
	
	public class IncomeStatementDetailResponseData {
		public IncomeStatementDetailEntity data;
	}
}
