/*
 * Request type whose parseHost returns "getUserNewCommentTips"; BaseRequest types its replies as
 * CouponNewResponse.
 */
package com.ixtemex.android.app.comment.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CouponNewResponse;

public class NewCommentTipsProtocol extends BaseRequest<CouponNewResponse> {
    @Override
    protected String parseHost() {
        return "getUserNewCommentTips";
    }
}
