/*
 * Request that names "tips" through parseHost, typed to return a TipsResponse.
 */
package com.ixtemex.android.userinfo.tips;

import com.ixtemex.android.common.request.BaseRequest;

/**
 * @description: 返回所有的tips
 */

public class TipsProtocol extends BaseRequest<TipsResponse> {


    @Override
    protected String parseHost() {
        return "tips";
    }
}
