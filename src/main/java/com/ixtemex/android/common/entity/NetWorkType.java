/*
 * Network kinds, each with a display name and numeric code; the three 2G constants share code 2,
 * so a code can map to more than one constant.
 */
package com.ixtemex.android.common.entity;

/**
 * 文件名：NetWorkType.java
 *
 * 功能：网络类型
 */
public enum NetWorkType {

    UNKNOWN("unknown", 9),
    NET_2G("2G", 2),
    NET_2G_CMNET("cmnet", 2),
    NET_2G_CMWAP("cmwap", 2),
    NET_3G("3G", 3),
    NET_4G("4G", 4),
    WIFI("wifi", 1);
    public String typename;

    public int typecode;

    NetWorkType(String typename, int typecode) {
        this.typename = typename;
        this.typecode = typecode;
    }

}
