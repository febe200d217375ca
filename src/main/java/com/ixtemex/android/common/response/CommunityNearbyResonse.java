/*
 * Reply whose data is a list of Nearby places, each a name with a distance.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.area.Nearby;

import java.util.ArrayList;

public class CommunityNearbyResonse extends BaseResponse<ArrayList<Nearby>> {
	
	private static final long serialVersionUID = 8066506983240328152L;

}
