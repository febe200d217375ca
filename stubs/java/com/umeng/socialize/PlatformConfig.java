// Stand-in for the Umeng share SDK's PlatformConfig, not served by any public registry.
// Here it only keeps the WeChat app id and secret it is given.
package com.umeng.socialize;

/** Share platform keys stand-in. */
public class PlatformConfig {
    public static String weixinId;
    public static String weixinSecret;

    public static void setWeixin(String appId, String secret) {
        weixinId = appId;
        weixinSecret = secret;
    }
}
