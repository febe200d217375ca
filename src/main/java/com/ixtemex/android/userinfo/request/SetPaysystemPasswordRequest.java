/*
 * Names user_set_paysystem_password as the host of an EncryptedRequest answered with a
 * SimpleVertifyResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.SimpleVertifyResponse;

/**
 * 
 * 忘记支付密码，重置密码的接口<br>
 * 修改密码的接口
 */
public class SetPaysystemPasswordRequest extends EncryptedRequest<SimpleVertifyResponse> {

    @Override
    protected String parseHost() {
        return "user_set_paysystem_password";
    }
}
