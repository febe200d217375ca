/*
 * Request for the first-level laundry classification list, typed to
 * LaundryClassficationOneResponse. It leaves everything except its host key to BaseRequest.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.communityservice.laundry.response.LaundryClassficationOneResponse;

public class LevelOneListRequest extends BaseRequest<LaundryClassficationOneResponse> {

    @Override
    protected String parseHost() {
        return "Laundry_level_one_List";
    }
}
