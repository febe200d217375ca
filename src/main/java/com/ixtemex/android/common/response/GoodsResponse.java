/*
 * Reply whose data is a list of Goods entries together with an int total.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Goods;

import java.util.ArrayList;

/*
 * 商品列表
 */
public class GoodsResponse extends BaseResponse<GoodsResponse.GoodsResponseData> {

	private static final long serialVersionUID = 1371273277181650982L;
	
	public class GoodsResponseData {
		public int total;
		public ArrayList<Goods> list;
	}
	
}
