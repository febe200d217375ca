/*
 * Reply whose data holds an update time and a list of areas, each area carrying its id, name and
 * the Community entries within it.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.dao.Community;

import java.util.ArrayList;

public class CommunityResonse extends BaseResponse<CommunityResonse.CommunityResonseData> {
	
	private static final long serialVersionUID = 7710942339292489450L;

	public class CommunityResonseData {
		public String updateTime;
		public ArrayList<CommunityResonseListData> list;
	}
	
	public class CommunityResonseListData {
		public String areaId;
		public String areaName; 	
		public ArrayList<Community> areaList;
	}

}
