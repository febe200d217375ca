/*
 * Names delivery_address_modify as the host of a BaseRequest whose reply is a SimpleResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

/**
 * 
 * 修改地址请求
 * 
 */
public class ModifyDeliveryAddressRequest extends BaseRequest<SimpleResponse> {

    @Override
    protected String parseHost() {
        return "delivery_address_modify";
    }

}
