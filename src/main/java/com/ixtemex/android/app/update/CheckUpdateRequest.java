/*
 * Update-check request whose only customization is returning check_update as its host.
 */
package com.ixtemex.android.app.update;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CheckUpdateResponse;

/**
 * 检查更新请求
 */
public class CheckUpdateRequest extends BaseRequest<CheckUpdateResponse>{

	@Override
	protected String parseHost() {
		return "check_update";
	}

}
