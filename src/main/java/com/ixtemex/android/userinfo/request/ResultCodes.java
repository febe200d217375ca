package com.ixtemex.android.userinfo.request;

/**
 * 接口返回：errorCode
 */
public interface ResultCodes {
	/**
	 * 手机已被注册  code
	 */
	public static final int CODE_101 = 101;
	/**
	 * 注册验证码超时  code
	 */
	public static final int CODE_102 = 102; 
	
	/**
	 * 手机号与用户名已经被注册  code
	 */
	public static final int CODE_10201 = 10201;
	
	/**
	 * 修改手机号,手机号不能为空  code
	 */
	public static final int CODE_20003 = 20003;
	
	/**
	 * 修改手机号,新密码和确认新密码不一致  code
	 */
	public static final int CODE_20005 = 20005;
	
	/**
	 * 是否已添加常用地址：该手机号已添加订单使用地址 code
	 */
	public static final int CODE_40007 = 40007;
	
	
	/**
	 * 重置密码请输入6到16个字符  code
	 */
	public static final int CODE_10004 = 10004;

}
