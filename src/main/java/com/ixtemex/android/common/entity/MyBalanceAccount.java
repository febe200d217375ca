/*
 * Account balance amount plus a status code compared against ModifyPayPwd.
 */
package com.ixtemex.android.common.entity;

/**
 * 我的余额
 */
public class MyBalanceAccount {
    /**
     * 修改支付密码
     */
    public final static int ModifyPayPwd = 1;

    public int accountStatus; //accountStatus=1.跳转到修改密码页面 ModifyPayPwd=1

    public float money;
}
