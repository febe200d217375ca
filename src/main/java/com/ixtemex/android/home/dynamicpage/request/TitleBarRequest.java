/*
 * Request for title bar banner data, parsed into a TitleBarBannerResponse; parseHost gives its key
 * string and getHost tags it with the DynamicPageView simple class name.
 */
package com.ixtemex.android.home.dynamicpage.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.TitleBarBannerResponse;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;

/**
 * TitleBar控件数据请求
 */
public class TitleBarRequest extends BaseRequest<TitleBarBannerResponse> {
    public TitleBarRequest() {
        super();
    }

    @Override
    protected String parseHost() {
        return "dynamic_titlebar_data";
    }

    @Override
    protected String getHost() {
        return DynamicPageView.class.getSimpleName();
    }
}
