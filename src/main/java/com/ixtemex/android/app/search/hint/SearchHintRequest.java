/*
 * Request type for the search-hint endpoint, typed to SearchHintResponse; it only supplies the
 * fixed host key "search_hint" and inherits everything else from BaseRequest.
 */
package com.ixtemex.android.app.search.hint;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SearchHintResponse;

public class SearchHintRequest extends BaseRequest<SearchHintResponse> {

    @Override
    protected String parseHost() {
        return "search_hint";
    }
}
