/*
 * Gives its EncryptedRequest base only a host string. The type argument makes
 * IncomeStatementDetailResponse the response type.
 */
package com.ixtemex.android.app.mybalance.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.IncomeStatementDetailResponse;

public class IncomeStatementDetailRequest extends EncryptedRequest<IncomeStatementDetailResponse> {
    @Override
    protected String parseHost() {
        return "income_statement_detail";
    }
}
