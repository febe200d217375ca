/*
 * Request type whose parseHost returns "getUserComment"; BaseRequest types its replies as
 * ConsultUserResponse.
 */
package com.ixtemex.android.app.comment.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ConsultUserResponse;

public class GetUserCommentProtocol extends BaseRequest<ConsultUserResponse> {
    @Override
    protected String parseHost() {
        return "getUserComment";
    }
}
