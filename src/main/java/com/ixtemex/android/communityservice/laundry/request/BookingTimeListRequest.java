/*
 * Laundry booking-time list request. It uses the same DeliveryTimeResponse type as
 * DeliveryTimeListRequest, and only its parseHost key differs.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.DeliveryTimeResponse;

/**
 * 洗衣预约时间列表
 */
public class BookingTimeListRequest extends BaseRequest<DeliveryTimeResponse> {


    @Override
    protected String parseHost() {
        return "Laundry_Booking_Time_List";
    }
}
