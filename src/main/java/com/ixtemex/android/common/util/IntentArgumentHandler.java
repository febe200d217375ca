/*
 * Turns an external-open extra carrying JSON into a Banner and hands it to PageNavigator, so that
 * an intent from outside can open a page.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.util.log.IxtemexLogger;

public class IntentArgumentHandler {
	
	public static void handleExternOpen(Context context, Intent intent) {
        // A missing or empty extra does nothing.
        if (intent != null && intent.hasExtra("extern_open_argument")) {
        	String extern_open_argument = intent.getStringExtra("extern_open_argument");
            if(!TextUtils.isEmpty(extern_open_argument)) {
            	 try { 
                 	Banner banner = JsonUtil.fromJson(extern_open_argument, Banner.class);
                 	PageNavigator.openBanner(context, banner);
 				} catch (Exception e) {
 					IxtemexLogger.error(e.getMessage());
 				}
            }
        }
	}
}
