/*
 * Typed response whose body is the splash screen banner entity, nothing more.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.SplashBanner;

public class SplashBannerResponse extends BaseResponse<SplashBanner> {

	private static final long serialVersionUID = 4217314754053421605L;
}
