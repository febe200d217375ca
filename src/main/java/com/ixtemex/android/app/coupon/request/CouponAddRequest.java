/*
 * A BaseRequest whose parseHost hook returns "coupon_add" and whose reply type is SimpleResponse.
 */
package com.ixtemex.android.app.coupon.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

public class CouponAddRequest extends BaseRequest<SimpleResponse> {

    @Override
    protected String parseHost() {
        return "coupon_add";
    }

}
