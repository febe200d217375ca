/*
 * Request for the location_geocoder host whose response is Base64 text; parseResponse decodes it
 * as UTF-8 and maps the resulting JSON onto LocationGeocoderResponse.
 */
package com.ixtemex.android.app.community.nearby;

import com.evrozo.framework.core.util.Base64Util;
import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.LocationGeocoderResponse;

import java.io.UnsupportedEncodingException;

public class LocationGeocoderProtocol extends BaseRequest {

    public LocationGeocoderProtocol() {
        super();
    }

    /** 响应内容为Base64编码的JSON */
    @Override
    protected LocationGeocoderResponse parseResponse(String responseString) {
        // If decoding to UTF-8 throws, the undecoded string goes to the JSON parser unchanged.
        try {
            responseString = new String(Base64Util.decode(responseString), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        LocationGeocoderResponse dataResponse = JsonUtil.fromJson(responseString, LocationGeocoderResponse.class);
        return dataResponse;
    }

    @Override
    protected String parseHost() {
        return "location_geocoder";
    }

}
