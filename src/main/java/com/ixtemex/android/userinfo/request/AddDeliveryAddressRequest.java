/*
 * Names delivery_address_add as the host of a BaseRequest whose reply is an
 * OrderformAddDeliveryAddressResponse.
 */
package com.ixtemex.android.userinfo.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformAddDeliveryAddressResponse;

/**
 * 
 * 提交添加收货地址的请求
 * 
 */
public class AddDeliveryAddressRequest extends BaseRequest<OrderformAddDeliveryAddressResponse> {

    @Override
    protected String parseHost() {
        return "delivery_address_add";
    }
}
