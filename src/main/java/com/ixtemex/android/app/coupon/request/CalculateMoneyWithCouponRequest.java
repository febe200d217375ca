/*
 * A BaseRequest whose parseHost hook returns "caculate_money_with_coupon" and whose reply type is
 * CaculMoneyWithCouponResponse.
 */
package com.ixtemex.android.app.coupon.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CaculMoneyWithCouponResponse;

public class CalculateMoneyWithCouponRequest extends BaseRequest<CaculMoneyWithCouponResponse> {

    @Override
    protected String parseHost() {
        return "caculate_money_with_coupon";
    }

}
