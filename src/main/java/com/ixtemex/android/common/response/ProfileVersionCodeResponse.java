/*
 * Reply whose data is a boxed Integer, so unboxing an absent value throws NullPointerException.
 */
package com.ixtemex.android.common.response;

/**
 * 个人中心内容版本号
 */
public class ProfileVersionCodeResponse extends BaseResponse<Integer> {

	private static final long serialVersionUID = 860394900757956409L;

}
