/*
 * Declares the home-page popup request: it uses the host key "home_page_pop_activities", and its
 * result is parsed into HomePagePopActivitiesResponse.
 */
package com.ixtemex.android.home.popactivities;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.HomePagePopActivitiesResponse;

public class HomePagePopActivitiesProtocol extends BaseRequest<HomePagePopActivitiesResponse> {

	@Override
	protected String parseHost() {
		return "home_page_pop_activities";
	}
	
}
