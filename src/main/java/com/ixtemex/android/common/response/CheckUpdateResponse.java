/*
 * Carries the update-check payload: whether an upgrade is forced or only a tip, the new version
 * number, download details and tip timing. needUpgraade compares the installed version code, read
 * through NetworkUtil, with the server's version.
 */
package com.ixtemex.android.common.response;

import android.content.Context;

import com.evrozo.framework.core.util.NetworkUtil;

public class CheckUpdateResponse extends
		BaseResponse<CheckUpdateResponse.CheckUpdateResponseData> {

	private static final long serialVersionUID = -8953681485947180190L;

	public class CheckUpdateResponseData {

		public String isForce;
		public String title;
		public String content;
		public String downloadUrl;
		public long downloadFileSize;
		public int version;
		// 是否为提示升级，"1" 表示提示
		public String isTips;
		// 延迟提醒的天数
		public float tipsTime;
		// 禁止打开应用市场的时间段
		public String openTime;

		public final String YesTips = "1";

		public boolean isForceUpgrade() {
			// A null isForce is never forced; only the exact string "1" is.
			return isForce != null && ("1".equals(isForce) || "1" == isForce);
		}

		public boolean needUpgraade(Context ctx) {
			return NetworkUtil.getVersionCode(ctx) < version;
		}

		public boolean isTipsUpgrade() {
			return isTips != null && YesTips.equals(isTips);
		}

		public int getTipsTime() {
			// The cast truncates toward zero, so a tipsTime of 2.7 days gives 2.
			return (int) tipsTime;
		}

	}

}
