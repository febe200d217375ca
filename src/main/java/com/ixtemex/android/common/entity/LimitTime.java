/*
 * Serializable wrapper around one order time limit in milliseconds.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

public class LimitTime implements Serializable {
    /**
     * 订单的限时,单位毫秒
     */
    public long limitTime;
}
