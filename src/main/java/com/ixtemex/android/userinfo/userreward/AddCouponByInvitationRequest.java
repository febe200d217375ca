/*
 * Defines the invitation-coupon request for BaseRequest, with host string "addCouponByInvitation",
 * a plain BaseResponse reply, and maxRetries of 1.
 */
package com.ixtemex.android.userinfo.userreward;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.BaseResponse;

public class AddCouponByInvitationRequest extends BaseRequest<BaseResponse> {
    @Override
    protected String parseHost() {
        return "addCouponByInvitation";
    }

    @Override
    protected int maxRetries() {
        return 1;
    }

}
