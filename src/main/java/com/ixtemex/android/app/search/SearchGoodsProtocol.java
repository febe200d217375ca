/*
 * Names the keyword search endpoint; BaseRequest sends it and fills a GoodsResponse, the same
 * response type the category list uses.
 */
package com.ixtemex.android.app.search;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsResponse;

/**
 * Goods search by keyword (keyword, sort, page, limit, cellId and an optional attr).
 */
public class SearchGoodsProtocol extends BaseRequest<GoodsResponse> {

    @Override
    protected String parseHost() {
        return "search_goods";
    }
}
