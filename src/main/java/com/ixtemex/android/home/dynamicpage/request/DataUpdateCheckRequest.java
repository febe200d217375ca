/*
 * Asks which dynamic page nodes have new data, parsed into a DynamicPageCheckDataUpdateResponse;
 * parseHost gives its key and getHost tags it with the DynamicPageView simple class name.
 */
package com.ixtemex.android.home.dynamicpage.request;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.DynamicPageCheckDataUpdateResponse;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;

/**
 * 动态页面数据需要更新节点查询请求类
 */
public class DataUpdateCheckRequest extends BaseRequest<DynamicPageCheckDataUpdateResponse> {
    public DataUpdateCheckRequest() {
        super();
    }

    @Override
    protected String parseHost() {
        return "dynamic_page_data_update_check";
    }

    @Override
    protected String getHost() {
        return DynamicPageView.class.getSimpleName();
    }
}
