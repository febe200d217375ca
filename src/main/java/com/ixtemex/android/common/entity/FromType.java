/*
 * Constants for where a screen was opened from: int codes for message push, splash banner and
 * scheme entry, and string tags used to route login and registration.
 */
package com.ixtemex.android.common.entity;

import android.os.Bundle;

public class FromType {
	// 通过聊天推送过来的消息
	public static final int From_Type_Message_Push = 1;
	// 引导图点击直接进入
	public static final int From_Type_Splash_Banner = 2;
	// Scheme跳转
	public static final int From_Type_Scheme_Banner = 3;

	/* 登录注册与跳转参数 */
	// 热门推荐点击跳转
	public static final String From_Type_Home_Page = "From_Type_Home_Page";
	// 热门商品列表点击跳转
	public static final String From_Type_Good_List = "From_Type_Good_List";
	// 分类点击跳转
	public static final String From_Type_Classfication = "From_Type_Classfication";
	public static final String From_Type_User_Register = "From_Type_User_Register";
	public static final String From_Type_User_FastRegister = "From_Type_User_FastRegister";

	/**
	 * Returns true only when the bundle is non-null and its "key_from_type" string equals the
	 * fast-register tag; a null bundle or a missing key gives false, since equals is called on the
	 * constant.
	 */
	public static boolean isFromUserFastRegister(Bundle mBundle) {
		boolean flag = false;
		if (mBundle != null
				&& From_Type_User_FastRegister.equals(mBundle
						.getString("key_from_type"))) {
			flag = true;
		}
		return flag;
	}


}
