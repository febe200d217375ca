/*
 * Request for closing a laundry order. It reuses the shared OrderformCancelOrFinishResponse type
 * and overrides only the parseHost key.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OrderformCancelOrFinishResponse;

/**
 * 洗衣订单关闭
 */
public class OrderCancelRequest extends BaseRequest<OrderformCancelOrFinishResponse> {
    @Override
    protected String parseHost() {
        return "laundry_orderform_cancel";
    }
}
