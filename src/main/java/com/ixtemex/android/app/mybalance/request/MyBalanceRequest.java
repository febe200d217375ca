/*
 * Gives its EncryptedRequest base only the host string "My_Balance", with MyBalanceResponse as the
 * response type.
 */
package com.ixtemex.android.app.mybalance.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.MyBalanceResponse;

public class MyBalanceRequest extends EncryptedRequest<MyBalanceResponse> {
    @Override
    protected String parseHost() {
        return "My_Balance";
    }
}
