/*
 * Sends a request whose key is given at construction, inheriting the POST transport and default
 * device parameters from DeviceParamsRequest.
 */
package com.ixtemex.android.statistics.upload;

import com.ixtemex.android.common.response.SimpleResponse;

/**
 * URL设备参数请求
 *
 *
 */
public class SimpleUrlRequest extends DeviceParamsRequest<SimpleResponse> {
    String urlKey;

    /**
     * The key is stored as given and returned unchanged by parseHost.
     */
    public SimpleUrlRequest(String RequestUrlKey) {
        this.urlKey = RequestUrlKey;
    }

    @Override
    protected String parseHost() {
        return urlKey;
    }
}
