/*
 * Reply whose data holds a list of courier evaluations plus summary numbers: a float average
 * praise score and two separate int counts, commentCount and count.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.CourierEvaluationEntity;

import java.util.ArrayList;

/**
 * [描述]: 骑士评价列表数据回应类
 */
public class CourierEvaluationListResponse extends
		BaseResponse<CourierEvaluationListResponse.CourierEvaluationListResponseData> {

	private static final long serialVersionUID = -1605809603386819929L;

	public class CourierEvaluationListResponseData {
		public float averagePraise;
		public int commentCount;
		public int count;
		public ArrayList<CourierEvaluationEntity> commentList;
	}

}
