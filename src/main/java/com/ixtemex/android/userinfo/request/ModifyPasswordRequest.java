/*
 * Names user_info_modify_password as the host of a BaseRequest whose reply is a
 * UserAccountResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserAccountResponse;

/**
 * 
 * 修改密码请求
 * 
 */
public class ModifyPasswordRequest extends BaseRequest<UserAccountResponse> {

    @Override
    protected String parseHost() {
        return "user_info_modify_password";
    }
}
