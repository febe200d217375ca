package com.ixtemex.android.common.entity;

/**
 * 订单进度数据
 */
public class OrderformTraceInfo {
    /**
     * All three values are kept as the strings delivered, with no parsing or formatting.
     */
    public String time;//时间
    public String note;//描述
    public String avatar;//头像
}
