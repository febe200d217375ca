/*
 * Reply whose data wraps one list, goodsList, of ReturnGoods entries; the list sits inside an
 * object rather than directly in data.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.ReturnGoods;

import java.util.ArrayList;

public class GoodsReturnListResponse extends BaseResponse<GoodsReturnListResponse.GoodsReturnListResponseData> {

	private static final long serialVersionUID = -2570985347713492086L;
	
	public class GoodsReturnListResponseData{
		public ArrayList<ReturnGoods> goodsList;
	}

}
