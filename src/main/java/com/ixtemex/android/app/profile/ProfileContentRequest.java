/*
 * Request typed to ProfileContentResponse; it only overrides parseHost to return the fixed string
 * profiles_content, leaving everything else to BaseRequest.
 */
package com.ixtemex.android.app.profile;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ProfileContentResponse;

public class ProfileContentRequest extends BaseRequest<ProfileContentResponse> {

    @Override
    protected String parseHost() {
        String host = "profiles_content";
        return host;
    }
}
