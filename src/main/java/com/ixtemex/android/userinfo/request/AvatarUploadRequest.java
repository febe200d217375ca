/*
 * Sends a multipart form to the user_avatar_upload host that carries the avatar file, and reads
 * the reply as a UserIntegralChangeResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.android.volley.Response;
import com.evrozo.framework.core.network.request.MultiPartRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.request.FormRequest;
import com.ixtemex.android.common.response.UserIntegralChangeResponse;

public class AvatarUploadRequest extends FormRequest<UserIntegralChangeResponse> {

    @Override
    protected String parseHost() {
        return "user_avatar_upload";
    }

    @Override
    protected MultiPartRequest buildFormRequest(String host,
            Response.Listener<String> response, Response.ErrorListener errorListener) {
        MultiPartRequest request = super.buildFormRequest(host, response,
                errorListener);
        // The file is added under the part name portrait. Its path is read from UserSession when
        // the form is built, not when the request object is created.
        request.addFile("portrait", UserSession.getAvatarFilePath());
        return request;
    }

}
