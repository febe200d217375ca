/*
 * A BaseRequest whose parseHost hook returns "coupon_list" and whose reply type is CouponResponse.
 */
package com.ixtemex.android.app.coupon.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CouponResponse;

public class CouponListRequest extends BaseRequest<CouponResponse> {

    @Override
    protected String parseHost() {
        return "coupon_list";
    }

}
