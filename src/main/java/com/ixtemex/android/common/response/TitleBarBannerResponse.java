/*
 * Typed response whose body is the title bar banner image entity, adding nothing but a serial
 * version.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.TitleBarBanner;

/** 
 * @ClassName TitleBarBannerResponse 
 * @Description 标题栏图片
 */
public class TitleBarBannerResponse extends
		BaseResponse<TitleBarBanner> {

	private static final long serialVersionUID = -8280178925861670170L;

}
