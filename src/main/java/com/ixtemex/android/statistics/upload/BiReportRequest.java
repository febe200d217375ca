/*
 * Builds the parameter map for a report whose request key is given at construction, and inherits
 * the POST transport from DeviceParamsRequest. Its getDefaultParams replaces the parent's map
 * instead of extending it, so phone, UUID and the screen width and height keys are not sent. In
 * their place it adds productId, time, userId, resolution, runSystem and dpi, and it strips a
 * suffix from the city.
 */
package com.ixtemex.android.statistics.upload;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evrozo.framework.core.util.DeviceUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.LocateInfoStore;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.NetworkUtils;

import java.util.LinkedHashMap;

/**
 * URL设备参数请求
 *
 *
 */
public class BiReportRequest extends DeviceParamsRequest<SimpleResponse> {
    String urlKey;

    /**
     * The key is stored as given and later returned by parseHost.
     */
    public BiReportRequest(String RequestUrlKey) {
        this.urlKey = RequestUrlKey;
    }

    @Override
    protected String parseHost() {
        return urlKey;
    }

    @Override
    protected LinkedHashMap<String, String> getDefaultParams() {
        // LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> defautlParams = new LinkedHashMap<String, String>();
        defautlParams.put("productId","1001");
        defautlParams.put("uuid", IxtemexApplication.getInstance().getUuid());
        defautlParams.put("imei", DeviceUtil.getImei(context));
        // The time is whole seconds: 12345678 ms becomes "12345".
        defautlParams.put("time", ""+System.currentTimeMillis() / 1000);
        defautlParams.put("chanId", AppUtil.getChannelId(context));
        defautlParams.put("appId", "" + AppUtil.getAppId());
        defautlParams.put("clientVer", "" + NetworkUtil.getVersionCode(context));
        defautlParams.put("osVer", DeviceUtil.getOsVersion());
        defautlParams.put("os", "2");
        defautlParams.put("userId", UserSession.getUserId());
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        // Width and height are joined with "*", for example "1080*1920".
        defautlParams.put("resolution",dm.widthPixels+"*"+dm.heightPixels);
        defautlParams.put("nettype", NetworkUtils.getNetworkTypeCode(context)+"");
        // Model and manufacturer are joined with the literal separator "&/".
        defautlParams.put("model", DeviceUtil.getModel()+"&/"+DeviceUtil.getManufacturer());
        defautlParams.put("operator", NetworkUtils.getOperatorType(context) + "");
        defautlParams.put("macAddr", DeviceUtil.getMacAddress(context));
        defautlParams.put("communityId", CellIdProvider.getCellId());
        // "0" is sent when AppUtil reports a login, and "1" otherwise.
        defautlParams.put("runSystem", AppUtil.isLoggedIn()?"0":"1");

        String  city = LocateInfoStore.getLocateInfo().city;
        // The null or empty check means a missing city is put unchanged; replace removes every 市,
        // so "北京市" becomes "北京".
        if(!TextUtils.isEmpty(city)&&city.contains("市")){
            city=city.replace("市","");
        }
        defautlParams.put("area",city);
        defautlParams.put("dpi",String.valueOf(dm.densityDpi));
        return defautlParams;
    }


}
