/*
 * Laundry delivery-time list request. It shares DeliveryTimeResponse with BookingTimeListRequest
 * and differs from it only in its parseHost key.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.DeliveryTimeResponse;

public class DeliveryTimeListRequest extends BaseRequest<DeliveryTimeResponse> {

    @Override
    protected String parseHost() {
        return "Key_Laundry_Delivery_Time_List";
    }
}
