/*
 * Profile details for the personal centre: nickname, avatar URL, sex as 0 or 1, birthday string
 * and phone number.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**
 * 个人中心-个人信息实体
 */
public class UserInfoPersonInfo implements Serializable{
	
	private static final long serialVersionUID = -833508030924112560L;
	public String nickName;//昵称
	public String portraitURL;//头像
	public int sex;//性别:0=男,1=女
	public String birthday;//生日("1990-08-07")用户长期化操作时建议统一时间戳格式。
	public String phoneNumber;//手机号码
}
