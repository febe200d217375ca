/*
 * Request typed to UserIntegralChangeResponse, identified to BaseRequest by the key that parseHost
 * returns.
 */
package com.ixtemex.android.app.share;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.UserIntegralChangeResponse;

public class UserIntegralChangeProtocol extends BaseRequest<UserIntegralChangeResponse> {
    @Override
    protected String parseHost() {
        return "user_intagral_update_when_share";
    }
}
