/*
 * Same shape as ProfileContentRequest but typed to ProfileVersionCodeResponse, with parseHost
 * returning profiles_versioncode.
 */
package com.ixtemex.android.app.profile;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ProfileVersionCodeResponse;

public class ProfileVersionCodeRequest extends BaseRequest<ProfileVersionCodeResponse> {


    @Override
    protected String parseHost() {
        return "profiles_versioncode";
    }
}
