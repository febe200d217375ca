/*
 * Reply whose data is a single Courier object rather than a list.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Courier;

/**
 * 获取骑士信息
 */
public class CourierResponse extends BaseResponse<Courier> {

	private static final long serialVersionUID = -1605809603386819929L;

}
