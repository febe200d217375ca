/*
 * Laundry add-order request: parseHost supplies its key, the response type is
 * LaundryAddOrderResponse, and maxRetries is overridden to return 1.
 */
package com.ixtemex.android.communityservice.laundry.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.communityservice.laundry.response.LaundryAddOrderResponse;

public class AddOrderRequest extends BaseRequest<LaundryAddOrderResponse> {

    @Override
    protected String parseHost() {
        return "Laundry_add_Order";
    }

    @Override
    protected int maxRetries() {
        return 1;
    }
}
