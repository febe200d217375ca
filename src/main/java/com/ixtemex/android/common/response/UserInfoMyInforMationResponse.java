/*
 * Typed response whose body is the user's own profile entity, adding only a serial version.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.UserInfoMyInforMation;

/** 
 * @ClassName UserInfoMyInforMationResponse 
 * @Description 个人信息
 */
public class UserInfoMyInforMationResponse extends BaseResponse<UserInfoMyInforMation> {

	private static final long serialVersionUID = -8174932532941265114L;

}
