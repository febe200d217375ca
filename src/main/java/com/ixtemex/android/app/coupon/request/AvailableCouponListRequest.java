/*
 * Supplies "available_coupon_list" through parseHost and types its reply as CouponResponse; it
 * also defines two filter strings, one of them empty.
 */
package com.ixtemex.android.app.coupon.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CouponResponse;

public class AvailableCouponListRequest extends BaseRequest<CouponResponse> {

    public static final String FILTER_101 = "101";
    public static final String EMPTY_FILTER = "";

    @Override
    protected String parseHost() {
        return "available_coupon_list";
    }

}
