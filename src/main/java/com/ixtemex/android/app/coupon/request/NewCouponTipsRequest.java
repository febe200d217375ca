/*
 * A BaseRequest whose parseHost hook returns "newcoupontips" and whose reply type is
 * CouponNewResponse.
 */
package com.ixtemex.android.app.coupon.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CouponNewResponse;

public class NewCouponTipsRequest extends BaseRequest<CouponNewResponse> {

    @Override
    protected String parseHost() {
        return "newcoupontips";
    }

}
