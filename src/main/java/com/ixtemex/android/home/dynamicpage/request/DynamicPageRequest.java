/*
 * Fetches the dynamic page configuration as a DynamicPageResponse; parseHost gives its key,
 * getHost tags it with the DynamicPageView simple class name, and API_VERSION holds a version
 * string.
 */
package com.ixtemex.android.home.dynamicpage.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.DynamicPageResponse;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;

/**
 * 动态页面配置请求
 */
public class DynamicPageRequest extends BaseRequest<DynamicPageResponse> {
    public static final String API_VERSION = "v1";

    public DynamicPageRequest() {
        super();
    }

    @Override
    protected String parseHost() {
        return "dynamic_homepage";
    }

    @Override
    protected String getHost() {
        return DynamicPageView.class.getSimpleName();
    }
}
