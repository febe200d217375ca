/*
 * Typed response whose body is the person info entity, adding only a serial version.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.UserInfoPersonInfo;

/**
 * @ClassName UserInfoPersonInfoResponse
 * @Description 用户信息
 */
public class UserInfoPersonInfoResponse extends BaseResponse<UserInfoPersonInfo> {

    private static final long serialVersionUID = -8174932532941265114L;

}
