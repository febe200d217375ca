/*
 * Request for the splash banner, typed to SplashBannerResponse; SplashManager sends it with no
 * parameters.
 */
package com.ixtemex.android.app.splash;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SplashBannerResponse;

public class SplashBannerProtocol extends BaseRequest<SplashBannerResponse> {
    @Override
    protected String parseHost() {
        return "Splash_Banner";
    }
}
