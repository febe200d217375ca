// Stand-in for the Umeng share SDK's SHARE_MEDIA, not served by any public registry: the share platforms the app uses.
package com.umeng.socialize.bean;

/** Share platforms. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
