/*
 * Names user_info_checkout as the host of a BaseRequest whose reply is a
 * UserInfoPersonInfoResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserInfoPersonInfoResponse;

public class CheckoutPersonInfoRequest extends
        BaseRequest<UserInfoPersonInfoResponse> {

    @Override
    protected String parseHost() {
        return "user_info_checkout";
    }

}
