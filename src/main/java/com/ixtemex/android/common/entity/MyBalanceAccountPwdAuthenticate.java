package com.ixtemex.android.common.entity;

/**
 * 我的余额
 */
public class MyBalanceAccountPwdAuthenticate extends MyBalanceAccount {


    /**
     * 获取验证token（修改支付密码时，需要在提交新密码，确认密码是传入token和手机验证码）
     */
    public String token;

}
