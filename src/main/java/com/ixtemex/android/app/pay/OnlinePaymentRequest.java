/*
 * Request that yields an OnlinePaymentResponse and is identified to BaseRequest by the host key
 * orderform_online_payment.
 */
package com.ixtemex.android.app.pay;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.OnlinePaymentResponse;

public class OnlinePaymentRequest extends BaseRequest<OnlinePaymentResponse> {

    @Override
    protected String parseHost() {
        return "orderform_online_payment";
    }
}
