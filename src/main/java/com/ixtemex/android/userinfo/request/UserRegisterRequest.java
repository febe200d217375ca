/*
 * Names user_register as the host of a BaseRequest answered with a UserAccountResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserAccountResponse;

public class UserRegisterRequest extends BaseRequest<UserAccountResponse> {

    @Override
    protected String parseHost() {
        return "user_register";
    }

}
