/*
 * Reply whose data is a single ProfileContent object with BaseResponse status fields.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.ProfileContent;

/**
 * [描述]: 个人中心内容
 */
public class ProfileContentResponse extends BaseResponse<ProfileContent> {

	private static final long serialVersionUID = 860394900757956409L;

}
