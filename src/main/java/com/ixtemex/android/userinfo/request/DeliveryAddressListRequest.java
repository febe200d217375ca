/*
 * Names delivery_address_list as the host of a BaseRequest whose reply is a
 * DeliveryAddressResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.DeliveryAddressResponse;

/**
 * 用户收货地址请求
 */
public class DeliveryAddressListRequest extends BaseRequest<DeliveryAddressResponse> {

    @Override
    protected String parseHost() {
        return "delivery_address_list";
    }
}
