/*
 * Names user_set_paysystem_password_modifybysafequest as the host of an EncryptedRequest answered
 * with a SimpleVertifyResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.SimpleVertifyResponse;

/**
 * 
 * 通过安全问题修改支付密码的接口
 * 
 */
public class ModifyPaysystemPasswordBySafeQuestionRequest extends EncryptedRequest<SimpleVertifyResponse> {
    @Override
    protected String parseHost() {
        return "user_set_paysystem_password_modifybysafequest";
    }

}
