/*
 * Request for the community list whose parseResponse turns the result string into a
 * CommunityResonse with JsonUtil. PerfLogger timing surrounds the parse.
 */
package com.ixtemex.android.app.community;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CommunityResonse;

public class CommunityListRequest extends BaseRequest {

    @Override
    protected Object parseResponse(String result) {
        return parseCommunityResponse(result);
    }

    @Override
    protected String parseHost() {
        return "community_list";
    }

    protected CommunityResonse parseCommunityResponse(String result) {
        // The first log reports the time since the previous PerfLogger clock mark, and the second
        // reports the JSON parse alone.
        PerfLogger.logElapsed("CommunityResonse");
        CommunityResonse resonse = JsonUtil.fromJson(result, CommunityResonse.class);
        PerfLogger.logElapsed("CommunityResonse json end");
        return resonse;
    }

}
