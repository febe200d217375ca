/*
 * Event names for app lifecycle moments such as install, login and push clicks, kept as plain
 * trigger event name strings.
 */
package com.ixtemex.android.common.triggerevent;

public class AppLifecycleEventNames {

    /**
     * 安装
     **/
    public static final String INSTALL = "install";

    /**
     * 卸载
     **/
    public static final String UNINSTALL = "uninstall";

    /**
     * 登入
     **/
    public static final String LOGIN = "login";

    /**
     * 登出
     **/
    public static final String LOGGED_OUT = "loggedOut";

    /**
     * 推送点击
     **/
    public static final String PUSH_CLICK = "pushClick";
}
