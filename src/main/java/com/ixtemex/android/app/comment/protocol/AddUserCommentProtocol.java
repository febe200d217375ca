/*
 * Request type whose parseHost returns "addUserComment"; BaseRequest types its replies as
 * SimpleResponse.
 */
package com.ixtemex.android.app.comment.protocol;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

public class AddUserCommentProtocol extends BaseRequest<SimpleResponse> {
    @Override
    protected String parseHost() {
        return "addUserComment";
    }
}
