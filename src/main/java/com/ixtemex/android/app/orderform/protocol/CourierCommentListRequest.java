/*
 * Supplies "Courier_Comment_List" as the host to BaseRequest, which parses the reply as a
 * CourierEvaluationListResponse.
 */
package com.ixtemex.android.app.orderform.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CourierEvaluationListResponse;

public class CourierCommentListRequest
extends BaseRequest<CourierEvaluationListResponse> {
@Override
protected String parseHost() {
    return "Courier_Comment_List";
}

}
