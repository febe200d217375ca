/*
 * Binds the BaseResponse payload to a list of Banner items, with status and error fields
 * inherited.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Banner;

import java.util.ArrayList;

/**
 * [描述]: 展示首页图片与URL
 */
public class BannerResponse extends BaseResponse<ArrayList<Banner>> {

	private static final long serialVersionUID = -4512984218253022041L;
}
