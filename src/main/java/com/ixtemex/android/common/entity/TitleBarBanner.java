/*
 * Title bar Banner with a display time limit; isAvalible holds only when the inherited extra text
 * is non-empty.
 */
package com.ixtemex.android.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

/***
 *
 * 顶部标题栏Banner的属性描述实体
 *
 */
public class TitleBarBanner extends Banner implements Serializable{

	private static final long serialVersionUID = -3041239872631925133L;

	/**
	 * 限制展示时间
	 */
	public long limitTime;

	public boolean isAvalible(){
		return !TextUtils.isEmpty(extra);
	}

}
