/*
 * Names user_get_paysystem_verificationcode as the host of an EncryptedRequest whose reply is a
 * GetVertifyCodeResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.GetVertifyCodeResponse;

/**
 * 
 * 获取支付验证码
 * 
 */
public class GetPaysystemVerificationCodeRequest extends EncryptedRequest<GetVertifyCodeResponse> {

    @Override
    protected String parseHost() {
        return "user_get_paysystem_verificationcode";
    }

}
