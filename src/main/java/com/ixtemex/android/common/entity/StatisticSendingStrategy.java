/*
 * Statistics sending policy: a type code and an interval in seconds.
 */
package com.ixtemex.android.common.entity;

public class StatisticSendingStrategy {

    /**
     * 发送策略 0: 随机时间发送 1：启动发送 2：间隔发送
     */
    public int type;
    /**
     * 间隔时间，单位为秒
     */
    public int interval;

    public long getIntervalMillisecond() {
        // For example, 30 seconds becomes 30000 milliseconds.
        return interval * 1000;
    }

}
