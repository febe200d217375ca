package com.ixtemex.android.statistics.constants;

/**
 * 大数据统计常量
 */
public class StatisticsConstants {
    /**
     * 渠道来源编号
     */
    public static final String SOURCE_ID = "1001";
    /**
     * 终端标识
     */
    public static final String SOURCE_TYPE = "2";
}
