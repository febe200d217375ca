/*
 * Typed server response whose data payload deserializes into a single LaundryOrderfrom entity
 * rather than a list.
 */
package com.ixtemex.android.communityservice.laundry.response;

import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.communityservice.laundry.entity.LaundryOrderfrom;

public class LaundryOrderformResponse extends BaseResponse<LaundryOrderfrom> {

	private static final long serialVersionUID = 3421779204456759613L;
}
