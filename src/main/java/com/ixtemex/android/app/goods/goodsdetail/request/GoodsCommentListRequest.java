/*
 * Fetches the comment list for a goods item from "get_Goods_CommentList", parsed as
 * GoodsEvaluationListResponse; GoodsEvaluationListFragment pages through it.
 */
package com.ixtemex.android.app.goods.goodsdetail.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsEvaluationListResponse;

/**
 * @title 获取商品详情商品的评论
 * 
 */
public class GoodsCommentListRequest extends BaseRequest<GoodsEvaluationListResponse> {

	@Override
	protected String parseHost() {
		return "get_Goods_CommentList";
	}

}
