/*
 * Names the endpoint that records a push client id, with user fields when PushHelper adds them,
 * and expects a SimpleResponse.
 */
package com.ixtemex.android.app.push;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

/**
 * Tells the server this device's push client id, and the user it belongs to when logged in.
 */
public class BindPushClientRequest extends BaseRequest<SimpleResponse> {
    @Override
    protected String parseHost() {
        return "bind_push_clientid_and_userid";
    }
}
