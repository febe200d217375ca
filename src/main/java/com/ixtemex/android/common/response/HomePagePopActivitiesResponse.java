/*
 * Reply whose data holds a single url string for a home-page pop-up activity.
 */
package com.ixtemex.android.common.response;

public class HomePagePopActivitiesResponse extends BaseResponse<HomePagePopActivitiesResponse.PopActivitiesResponseData> {

	private static final long serialVersionUID = 5875552409733594271L;
	
	public class PopActivitiesResponseData{
		public String url;
	}
}
