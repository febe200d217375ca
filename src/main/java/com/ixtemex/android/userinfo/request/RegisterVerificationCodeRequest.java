/*
 * Names user_register_verificationcode as the host of a BaseRequest with a SimpleResponse reply.
 * The three TYPE fields hold the string codes "1", "2" and "3" that their comments describe.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

/**
 * 
 * 注册 修改密码获取验证码
 * 
 */
public class RegisterVerificationCodeRequest extends BaseRequest<SimpleResponse> {
    /** 为1 注册（type为1接口有效） */
    public static String TYPE_ONE = "1";
    /** 为2 修改密码（type为2接口有效） */
    public static String TYPE_TWO = "2";

    /** 为3 修改绑定手机（type为3接口有效） */
    public static String TYPE_THREE = "3";

    @Override
    protected String parseHost() {
        return "user_register_verificationcode";
    }
}
