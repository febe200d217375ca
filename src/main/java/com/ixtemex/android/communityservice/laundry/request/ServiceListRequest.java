/*
 * Request for the second-level laundry service list, typed to LaundryClassficationTwoResponse,
 * with parseHost as its only override.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.communityservice.laundry.response.LaundryClassficationTwoResponse;

public class ServiceListRequest extends BaseRequest<LaundryClassficationTwoResponse> {
    @Override
    protected String parseHost() {
        return "Laundry_service_List ";
    }
}
