/*
 * Request type whose host string is search_goods_attribute and whose response type is
 * GoodsAttributeResponse.
 */
package com.ixtemex.android.app.goods.goodslist;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsAttributeResponse;

public class GoodsAttributeRequest2 extends BaseRequest<GoodsAttributeResponse>{
    @Override
    protected String parseHost() {
        return "search_goods_attribute";
    }
}
