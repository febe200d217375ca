/*
 * Typed server response for placing a laundry order, whose data payload deserializes into a
 * LaundryAddOrderfom entity.
 */
package com.ixtemex.android.communityservice.laundry.response;

import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.communityservice.laundry.entity.LaundryAddOrderfom;

public class LaundryAddOrderResponse extends BaseResponse<LaundryAddOrderfom> {

	private static final long serialVersionUID = 3421779204456759613L;
}
