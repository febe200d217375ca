/*
 * Keeps one of two fixed sets of three identifiers, test or release, in static fields that the
 * getters return. configure must run first: until then each getter returns null, the default for a
 * static String field. Each later call replaces all three values at once, so the set in use
 * follows the latest call.
 */
package com.ixtemex.android.common.constants;

import android.content.Context;

public class AppKeys {

	//release
    private static final String releaseAppId = "YOUR_RELEASE_APP_ID";
    private static final String releaseWxAppId = "YOUR_RELEASE_WX_APP_ID";
    private static final String releaseWxSecret = "YOUR_RELEASE_WX_SECRET";
    //test
    private static final String testAppId = "YOUR_TEST_APP_ID";
    private static final String testWxAppId = "YOUR_TEST_WX_APP_ID";
    private static final String testWxSecret = "YOUR_TEST_WX_SECRET";

    private static String appId;
	private static String wxAppId;
	private static String wxSecret;

	public static void configure(Context context, boolean isTestedPackage) {
        if (isTestedPackage) {
            appId = testAppId;
            wxAppId = testWxAppId;
            wxSecret = testWxSecret;
        } else {
            appId = releaseAppId;
            wxAppId = releaseWxAppId;
            wxSecret = releaseWxSecret;
        }
	}


    public static String getAppId() {
        return appId;
    }

	public static String getWxAppId() {
		return wxAppId;
	}

	public static String getWxSecret() {
		return wxSecret;
	}
}
