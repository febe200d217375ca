package com.ixtemex.android.common.entity;

/**
 * 订单支付状态
 */
public class OrderformPayStatus {


    /**
     * Sentinel for no pay status. It lies outside the 1x (payment) and 2x (refund) code ranges
     * below.
     */
    public final static int None = -1;

    /**
     * 11：待支付
     */
    public final static int Have_Not_pay = 11;// 待支付
    /**
     * 12：已完成支付
     */
    public final static int Pay_Complete = 12;// 已完成支付
    /**
     * 13：支付失败
     */
    public final static int Pay_Fail = 13;// 支付失败
    /**
     * 14：支付超时
     */
    public final static int Pay_Time_Over = 14;// 支付超时
    /**
     * 21：退款中
     */
    public final static int Apply_Refund = 21;// 退款中
    /**
     * 22：退款成功
     */
    public final static int Refund_Success = 22;// 退款成功
    /**
     * 23：退款失败
     */
    public final static int Refund_Fail = 23;// 退款失败
}
