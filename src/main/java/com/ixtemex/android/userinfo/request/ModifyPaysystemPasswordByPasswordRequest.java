/*
 * Names user_set_paysystem_password_modifybypassword as the host of an EncryptedRequest answered
 * with a SimpleVertifyResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.SimpleVertifyResponse;

/**
 * 
 * 
 * 旧的支付密码修改成新的密码的接口
 */
public class ModifyPaysystemPasswordByPasswordRequest extends EncryptedRequest<SimpleVertifyResponse> {

    @Override
    protected String parseHost() {
        return "user_set_paysystem_password_modifybypassword";
    }

}
