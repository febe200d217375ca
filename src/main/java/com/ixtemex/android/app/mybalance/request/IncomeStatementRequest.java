/*
 * Gives its EncryptedRequest base only the host string "income_statement". The type argument makes
 * IncomeStatementResponse the response type.
 */
package com.ixtemex.android.app.mybalance.request;

import com.ixtemex.android.common.request.EncryptedRequest;
import com.ixtemex.android.common.response.IncomeStatementResponse;

/**
 * 收支明细请求
 */
public class IncomeStatementRequest extends EncryptedRequest<IncomeStatementResponse> {
    @Override
    protected String parseHost() {
        return "income_statement";
    }
}
