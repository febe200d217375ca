/*
 * Names user_reset_password as the host of a BaseRequest answered with a UserAccountResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserAccountResponse;

/***
 * 重置密码的请求
 * 
 */
public class ResetPasswordRequest extends BaseRequest<UserAccountResponse> {

    @Override
    protected String parseHost() {
        return "user_reset_password";
    }
}
