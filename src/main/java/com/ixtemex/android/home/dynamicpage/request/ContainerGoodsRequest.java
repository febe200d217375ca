/*
 * Request for a container's goods data, parsed into a GoodsResponse; parseHost gives its key
 * string and getHost tags it with the DynamicPageView simple class name.
 */
package com.ixtemex.android.home.dynamicpage.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.GoodsResponse;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;

/**
 * 容器商品数据请求
 */
public class ContainerGoodsRequest extends BaseRequest<GoodsResponse>{
    public ContainerGoodsRequest() {
        super();
    }

    @Override
    protected String parseHost() {
        return "dynamic_container_data";
    }

    @Override
    protected String getHost() {
        return DynamicPageView.class.getSimpleName();
    }
}
