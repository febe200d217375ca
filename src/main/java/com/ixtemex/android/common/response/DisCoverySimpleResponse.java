/*
 * Reply whose data is a single DiscoverySimpleEntity object, with the usual status fields.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.DiscoverySimpleEntity;

/**
 * 活动 实体回应类
 * 
 * */
public class DisCoverySimpleResponse extends BaseResponse<DiscoverySimpleEntity> {

	private static final long serialVersionUID = 1L;

}
