/*
 * Carries the latest update time, read back as "0" when null or empty.
 */
package com.ixtemex.android.common.entity;

import android.text.TextUtils;

public class DynamicPageCheckDataUpdateData {
	private String updateTime;// 最新更新时间

	public String getUpdateTime() {
		return TextUtils.isEmpty(updateTime)?"0":updateTime;
	}

}
