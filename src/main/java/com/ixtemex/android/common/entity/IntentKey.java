package com.ixtemex.android.common.entity;

/**
 * 文件名：IntentKey.java
 * <p/>
 * 功能：Intent Key
 */
public class IntentKey {
    /**
     * 传递服务命令的key
     */
    public static String Key_Service_Cmd = "service_cmd";
}
