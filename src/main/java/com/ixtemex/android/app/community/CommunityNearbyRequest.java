/*
 * Request for the nearby community list, typed to CommunityNearbyResonse, whose parseHost returns
 * Key_Community_Nearby_List.
 */
package com.ixtemex.android.app.community;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CommunityNearbyResonse;

public class CommunityNearbyRequest extends BaseRequest<CommunityNearbyResonse> {

    @Override
    protected String parseHost() {
        return "Key_Community_Nearby_List";
    }

}
