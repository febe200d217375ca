/*
 * Reply whose data holds a list of goods evaluations and summary numbers: a float average praise
 * score and two int counts, commentCount and count.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.GoodsEvaluationEntity;

import java.util.ArrayList;

public class GoodsEvaluationListResponse extends
		BaseResponse<GoodsEvaluationListResponse.GoodsEvaluationListResponseData> {

	private static final long serialVersionUID = -1605809603386819929L;

	public class GoodsEvaluationListResponseData {
		public float averagePraise;
		public int commentCount;
		public int count;
		public ArrayList<GoodsEvaluationEntity> commentList;
	}

}
