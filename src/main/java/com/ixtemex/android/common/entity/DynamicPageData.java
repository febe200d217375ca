/*
 * Holds the page module configuration array and a latest update time whose getter falls back to
 * "0" when null or empty.
 */
package com.ixtemex.android.common.entity;

import android.text.TextUtils;

import com.ixtemex.android.common.response.DynamicPageResponse;

public class DynamicPageData {
	public DynamicPageResponse.DynamicModulesData[] config;// 首页配置

	private String updateTime;// 最新更新时间

	public String getUpdateTime() {
		return TextUtils.isEmpty(updateTime)?"0":updateTime;
	}

	
}
