/*
 * Typed response for a list of laundry orders: the nested payload holds LaundryOrderfrom entries
 * in list, together with integer totalPage and count fields, and BaseResponse exposes it as its
 * typed data.
 */
package com.ixtemex.android.communityservice.laundry.response;

import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.communityservice.laundry.entity.LaundryOrderfrom;

import java.util.ArrayList;

public class LaundryOrderformListResponse extends BaseResponse<LaundryOrderformListResponse.LundryOrderformResponseData> {

	private static final long serialVersionUID = 853541944334619946L;

	public class LundryOrderformResponseData {
        public ArrayList<LaundryOrderfrom> list ;
        public int totalPage ;
        public int count;
	}
}
