package com.ixtemex.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 
 * @ClassName: WXEntryActivity 
 * @package:com.ixtemex.android.wxapi
 * @Description: 微信UMSN
 */
public class WXEntryActivity extends WXCallbackActivity{
}
