/*
 * Request type for the laundry order list: parseHost supplies its key, and replies are typed as
 * LaundryOrderformListResponse.
 */
package com.ixtemex.android.communityservice.laundry.orderformlist;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.communityservice.laundry.response.LaundryOrderformListResponse;

public class LaundryOrderformListProtocol extends BaseRequest<LaundryOrderformListResponse> {

    @Override
    protected String parseHost() {
        return "laundry_orderform_list";
    }
}
