/*
 * Wraps a network success listener so the city id fixed at construction travels with the community
 * response, letting subclasses tell which city's request finished.
 */
package com.ixtemex.android.app.community;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.common.response.CommunityResonse;

public abstract class CityCommunityCallback implements SuccessListener<CommunityResonse> {

	private String cityId;

	public CityCommunityCallback(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public void onSuccess(CommunityResonse response) {
		onCommunitiesLoaded(response, cityId);
	}
	
	public abstract void onCommunitiesLoaded(CommunityResonse response, String cityId);
}
