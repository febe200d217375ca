/*
 * Request for the open-city list, typed to CityResponse, whose parseHost returns
 * get_open_city_List.
 */
package com.ixtemex.android.app.community;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.CityResponse;

public class CityListRequest extends BaseRequest<CityResponse> {

    @Override
    protected String parseHost() {
        return "get_open_city_List";
    }
}
