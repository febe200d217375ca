/*
 * Stand-alone geocoding reply, not a BaseResponse: an int status and a result with a description
 * and POI regions.
 */
package com.ixtemex.android.common.response;

import java.util.ArrayList;

public class LocationGeocoderResponse {
	
	public int status;
	public LocationGeocoderInfo result;
	
	public class LocationGeocoderInfo {
		public String sematic_description;
		public ArrayList<PoiRegion> poiRegions;
	}
	
	public class PoiRegion {
		public String name;
		public String direction_desc;
	}

}
