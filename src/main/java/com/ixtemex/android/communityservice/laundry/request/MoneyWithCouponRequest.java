/*
 * Laundry price-with-coupon request whose only override is parseHost. Its response type is
 * LaundryMoneyWithCouponResponse.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.communityservice.laundry.response.LaundryMoneyWithCouponResponse;

public class MoneyWithCouponRequest extends BaseRequest<LaundryMoneyWithCouponResponse>{

    @Override
    protected String parseHost() {
        return "Laundry_MoneyWithCoupon";
    }
}
