/*
 * Names user_modify_bind_phone as the host of a BaseRequest with a SimpleResponse reply, and
 * overrides maxRetries to return 1.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

/**
 * 
 * 修改绑定手机号
 * 
 */
public class ModifyBindPhoneRequest extends BaseRequest<SimpleResponse> {

    @Override
    protected String parseHost() {
        return "user_modify_bind_phone";
    }

    @Override
    protected int maxRetries() {
        return 1;
    }
}
