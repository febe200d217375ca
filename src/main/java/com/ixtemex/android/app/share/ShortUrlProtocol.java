/*
 * Request typed to ShortUrlResponse; ShareHelper.share2 sends it with a longUrl parameter.
 */
package com.ixtemex.android.app.share;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.ShortUrlResponse;

public class ShortUrlProtocol extends BaseRequest<ShortUrlResponse> {
    @Override
    protected String parseHost() {
        return "Key_Get_Short_Url";
    }
}
