/*
 * Request for laundry order details, typed to LaundryOrderformResponse. It overrides only
 * parseHost and leaves the rest to BaseRequest.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.communityservice.laundry.response.LaundryOrderformResponse;

public class OrderDetailRequest extends BaseRequest<LaundryOrderformResponse> {

    @Override
    protected String parseHost() {
        return "laundry_orderform_detail";
    }

}
