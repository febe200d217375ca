/*
 * Fetches the time left on a limited sale as a LimitTimeResponse; only parseHost is overridden, so
 * getHost stays as inherited from BaseRequest.
 */
package com.ixtemex.android.home.dynamicpage.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.LimitTimeResponse;

/**
 * 限时抢购剩余时间请求类
 */
public class LimitTimeRequest extends BaseRequest<LimitTimeResponse> {

    public LimitTimeRequest() {
        super();
    }

    @Override
    protected String parseHost() {
        return "Key_Dynamic_Container_Data_Limit_Time";
    }

}
