/*
 * Reply whose data is a DynamicPageCheckDataUpdateData object; the envelope fields and isSuccess
 * come from BaseResponse.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.DynamicPageCheckDataUpdateData;

/**
 * 动态页面data信息是否变化response
 * */
public class DynamicPageCheckDataUpdateResponse extends BaseResponse<DynamicPageCheckDataUpdateData>{
	
	private static final long serialVersionUID = -837993717089238476L;
}
