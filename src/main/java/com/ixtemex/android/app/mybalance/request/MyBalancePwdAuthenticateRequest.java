/*
 * Gives its EncryptedRequest base only a host string. The base is parameterized with
 * MyBalancePwdAuthenticateResponse as the response type.
 */
package com.ixtemex.android.app.mybalance.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.MyBalancePwdAuthenticateResponse;

/**
 * 我的余额密码验证请求
 */
public class MyBalancePwdAuthenticateRequest extends EncryptedRequest<MyBalancePwdAuthenticateResponse> {
    @Override
    protected String parseHost() {
        return "My_Balance_Pwd_Authentication";
    }
}
