/*
 * Reply whose data holds an int count and a list of IncomeStatementEntity rows under a field
 * itself named data, read as response.data.data.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.IncomeStatementEntity;

import java.util.ArrayList;

/**
 * 流水列表回应类
 */
public class IncomeStatementResponse extends
		BaseResponse<IncomeStatementResponse.IncomeStatementResponseData> {

	private static final long serialVersionUID = -1481488312334698779L;
	public class IncomeStatementResponseData {
		public int count;
		public ArrayList<IncomeStatementEntity> data;
	}
}
