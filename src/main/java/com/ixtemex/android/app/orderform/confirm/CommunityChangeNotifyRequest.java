/*
 * Declares the request whose parseHost gives the host string "community_change_notify" and whose
 * response type is OrderformConfirmResponse.
 */
package com.ixtemex.android.app.orderform.confirm;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformConfirmResponse;

public class CommunityChangeNotifyRequest extends BaseRequest<OrderformConfirmResponse> {
	@Override
	protected String parseHost() {
		return "community_change_notify";
	}
}
