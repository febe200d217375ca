/*
 * Names the hot keyword endpoint; SearchFragment runs it on its work thread and reads the data
 * list of the SearchHotKeywordResponse.
 */
package com.ixtemex.android.app.search;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SearchHotKeywordResponse;

/**
 * Hot search keywords shown on the search page.
 */
public class SearchHotKeywordRequest extends BaseRequest<SearchHotKeywordResponse> {

    @Override
    protected String parseHost() {
        return "search_hot_keyword";
    }
}
