/*
 * Classifies the device's current connection and its SIM carrier into simple values for callers.
 * getNetworkType checks the active network through ConnectivityManager and reports Wi-Fi directly.
 * For any other network it maps the TelephonyManager network type to a 2G, 3G or 4G value, and
 * getNetworkTypeCode just unwraps that result. getOperatorType works separately, from the
 * subscriber ID prefix. Both read system services from the given Context on every call and keep no
 * state.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixtemex.android.common.entity.NetWorkType;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * Same classification as getNetworkType, reduced to the typecode field of the returned enum
     * value.
     */
    public static int getNetworkTypeCode(Context context) {
        return getNetworkType(context).typecode;
    }

    public static NetWorkType getNetworkType(Context context) {
        NetWorkType netType;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, an exception from getActiveNetworkInfo, no active
        // network and any unlisted radio type all end in UNKNOWN.
        if (cm == null) {
            netType = NetWorkType.UNKNOWN;
        } else {
            NetworkInfo activeNetworkInfo = null;
            try {
                activeNetworkInfo = cm.getActiveNetworkInfo();
            } catch (Exception e) {
                return NetWorkType.UNKNOWN;
            }
            if (activeNetworkInfo == null) {
                netType = NetWorkType.UNKNOWN;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetWorkType.WIFI;
            } else {
                // Any active network that is not Wi-Fi is classified by the telephony radio type,
                // whatever its ConnectivityManager type is.
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                int networkType = telephonyManager.getNetworkType();
                // Example: a phone on mobile data that reports NETWORK_TYPE_EDGE falls through the
                // grouped cases to NET_2G. The bare values 15 and 17 are matched as raw ints.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_LTE:// LTE是3g到4g的过渡，是3.9G的全球标准
                        netType = NetWorkType.NET_4G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:// 电信2G
                    case TelephonyManager.NETWORK_TYPE_CDMA:// 电信2G
                    case TelephonyManager.NETWORK_TYPE_EDGE:// 移动2G
                    case TelephonyManager.NETWORK_TYPE_GPRS:// 移动2G
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType =  NetWorkType.NET_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:// 电信3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:// 电信3G
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case 15:// HSPAP
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case 17:// 移动3G（td)
                        netType =  NetWorkType.NET_3G;
                        break;
                    default:
                        netType = NetWorkType.UNKNOWN;
                }
            }
        }
        return netType;
    }


    /**
     * 获取运营商类型。
     * 1 ： 移动
     * 2 ： 联通
     * 3 ： 电信
     * 4 ： 无卡或其他
     */
    public static int getOperatorType(Context context) {
        int ret = 4;// 默认无卡
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSubscriberId();
        // A null subscriber ID skips every check and keeps the default 4.
        if (operator != null) {
            // Matching goes by prefix of the subscriber ID, checked in this order. 46020, 46004
            // and every unmatched prefix all give 4, the same as having no card.
            if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
                ret = 1;// 移动
            } else if (operator.startsWith("46001")||operator.startsWith("46006")) {
                ret = 2;// 联通
            } else if (operator.startsWith("46003")||operator.startsWith("46005")) {
                ret = 3;// 电信
            } else if (operator.startsWith("46020")) {
                ret = 4;
            } else if (operator.startsWith("46004")) {
                ret = 4;
            }else {
                ret = 4;
            }
        }
        return ret;
    }
}
