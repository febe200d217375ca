/*
 * Turns a location fix into a stored, named place and announces the outcome by broadcast. A lazily
 * created single instance bound to the application context owns the location client; callers
 * obtain it through getInstance and call start2, and results reach LocationReceiver.a. That
 * callback copies the fix into the shared locateInfo, sends a reverse-geocode request from a new
 * thread and stops the client. The success callback stores locateInfo with a place name and
 * broadcasts the loaded action, while the failure paths set the loaded flag and broadcast the
 * failure action.
 */
package com.ixtemex.android.app.community.nearby;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.LocateInfoStore;
import com.ixtemex.android.common.entity.LocateInfo;
import com.ixtemex.android.common.response.LocationGeocoderResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;

import java.util.HashMap;

public class LocationHelper {

    protected static final String TAG = LocationHelper.class.getName();
    private static LocationHelper instance = null;
    private Context context;
    private LocationClient locationClient = null;
    private BDLocationListener locationListener = new LocationReceiver();
    private LocationGeocoderProtocol geocoderProtocol;

    private LocationHelper(Context context) {
        super();
        this.context = context;
        geocoderProtocol = new LocationGeocoderProtocol();
        locationClient = new LocationClient(context);
        locationClient.b(locationListener);
        configure();
    }

    /**
     * Created on the first call with the application context and reused by every later call.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper(IxtemexApplication.getInstance());
        }
        return instance;
    }

    public void start2() {
        locationClient.h();
    }

    /**
     * Called on every path of LocationReceiver.a, including right after the geocode thread starts.
     */
    public void stop() {
        locationClient.i();
    }

    /**
     * The coordinate type set here matches the coordtype parameter sent with the geocode request.
     * Clearing the loaded flag makes readers treat loading as pending until a callback finishes.
     */
    private void configure() {
        /* 定位参数 */
        LocationClientOption option = new LocationClientOption();

        // 设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // 返回的定位结果是百度经纬度
        option.a("bd09ll");
        option.a(true);

        locationClient.setLocOption(option);

        LocateInfoStore.setLocateInfoLoaded(false);
    }

    /**
     * Failure still sets the loaded flag to true, so code waiting on the flag treats loading as
     * finished and tells success from failure by the broadcast action.
     */
    private void notifyLoadFailed() {
        // 标记定位信息加载完成
        LocateInfoStore.setLocateInfoLoaded(true);

        // 发广播通知定位失败
        context.sendBroadcast(new Intent("Action_LocateInfo_Data_Loaded_Faile"));
    }

    /** 定位结果回调 */
    public class LocationReceiver implements BDLocationListener {

        /**
         * Each call ends in one of three outcomes: failure for a null result, failure with a toast
         * for result types 62 and 167, or a geocode request for any other result.
         */
        @Override
        public void a(BDLocation location) {
            if (location == null) {
                IxtemexLogger.log(TAG, "location == null");
                stop();
                notifyLoadFailed();
            } else {
                // 定位失败的结果类型，提示用户
                if (location.m() == 62 || location.m() == 167) {
                    // For these result types a toast is shown, the client is stopped and a failure
                    // is reported with no geocoding.
                    ToastUtils.showLongToastRes(R.string.community_location_fail_text);
                    stop();
                    notifyLoadFailed();
                    return;
                }

                // The five values go into the one shared locateInfo, overwriting the previous fix;
                // the geocode thread and the success callback read and complete this same object.
                locateInfo.longitude = location.e();
                locateInfo.latitude = location.d();
                locateInfo.province = location.t();
                locateInfo.city = location.u();
                locateInfo.district = location.w();
                LocateInfo old = LocateInfoStore.getLocateInfo();
                // The used flag is cleared only when the stored and new city are both non-null and
                // differ; a first fix with nothing stored leaves it untouched.
                if (old != null && old.city != null && locateInfo.city != null && !old.city.equals(locateInfo.city)) {
                    LocateInfoStore.setLocateInfoUsed(false);
                }
                new Thread() {
                    @Override
                    public void run() {
                        IxtemexLogger.log(TAG, "LocationGeocoderProtocol");
                        HashMap<String, String> params = new HashMap<String, String>();
                        // Latitude comes first: latitude 31.2 and longitude 121.5 are sent as
                        // "31.2,121.5".
                        params.put("location", locateInfo.latitude + "," + locateInfo.longitude);
                        params.put("pois", "0");
                        params.put("coordtype", "bd09ll");
                        // This matches parseResponse, which Base64-decodes the body before parsing
                        // JSON.
                        params.put("isBase64", "1");
                        geocoderProtocol.execute(context, params, geocoderCallback, geocoderErrorCallback);
                    }
                }.start();
                stop();
            }
        }
    }

    final LocateInfo locateInfo = new LocateInfo();

    SuccessListener<LocationGeocoderResponse> geocoderCallback = new SuccessListener<LocationGeocoderResponse>() {

        @Override
        public void onSuccess(LocationGeocoderResponse dataResponse) {
            IxtemexLogger.log(TAG, "LocationGeocoderResponse");
            if (dataResponse == null || dataResponse.result == null) {
                notifyLoadFailed();
            } else {
                IxtemexLogger.log(TAG, "反定向");

                // The first POI region's name wins, else sematic_description; if the first region
                // has no name, locateInfo is stored with its earlier poiRegion. The loaded flag
                // and broadcast below follow even when neither source exists and nothing is
                // stored.
                if (dataResponse.result.poiRegions != null && dataResponse.result.poiRegions.size() > 0) {
                    LocationGeocoderResponse.PoiRegion entity = dataResponse.result.poiRegions.get(0);
                    if (entity != null && entity.name != null) {
                        locateInfo.poiRegion = entity.name;
                    }
                    LocateInfoStore.setLocateInfo(locateInfo);
                } else if (dataResponse.result.sematic_description != null) {
                    locateInfo.poiRegion = dataResponse.result.sematic_description;
                    LocateInfoStore.setLocateInfo(locateInfo);
                }

                // 标记定位信息加载完成
                LocateInfoStore.setLocateInfoLoaded(true);
                // 发广播通知定位信息已加载
                context.sendBroadcast(new Intent("Action_LocateInfo_Data_Loaded"));
            }
        }
    };

    ErrorListener geocoderErrorCallback = new ErrorListener() {

        @Override
        public void onError(int protocolId, RequestError error) {
            IxtemexLogger.log(TAG, "LocationGeocoderProtocol FreeHandError");
            notifyLoadFailed();
        }
    };
}
