// Stand-in for the WeChat SDK's BaseReq, not served by any public registry: the base of requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

/** Base of requests sent to WeChat. */
public abstract class BaseReq {
}
