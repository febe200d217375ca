/*
 * Holds a security question; getQuestText prefers questtext when non-empty, else questText.
 */
package com.ixtemex.android.common.entity;

import android.text.TextUtils;

/**
 * 安全问题
 */
public class SecurityQuestion {
	public String questId;
	public String questText;
	private String questtext; // 该变量不为空时，使用该变量解析，主要用于兼容后台不同请求的效果
	public String getQuestText() {
		return !TextUtils.isEmpty(questtext) ? questtext : questText;
	}
}
