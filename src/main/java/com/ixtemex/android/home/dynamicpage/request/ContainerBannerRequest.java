/*
 * Request for a container's banner data, parsed into a BannerResponse; parseHost gives its key
 * string and getHost tags it with the DynamicPageView simple class name.
 */
package com.ixtemex.android.home.dynamicpage.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.BannerResponse;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;

/**
 * 容器控件数据请求
 */
public class ContainerBannerRequest extends BaseRequest<BannerResponse> {
    public ContainerBannerRequest() {
        super();
    }

    @Override
    protected String parseHost() {
        return "dynamic_container_data_goods";
    }

    @Override
    protected String getHost() {
        return DynamicPageView.class.getSimpleName();
    }
}
