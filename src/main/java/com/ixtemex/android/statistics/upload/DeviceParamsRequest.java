/*
 * Base for statistics requests: for the URL and listeners that BaseRequest passes to
 * createRequest2, it builds a Volley POST StringRequest. Its default parameter map holds app,
 * device, network, community, location and screen values. Subclasses supply the request key
 * through parseHost and may replace the map, as BiReportRequest does. The type parameter is named
 * SimpleResponse, so inside this class that name is a type variable, not the response class.
 */
package com.ixtemex.android.statistics.upload;

import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evrozo.framework.core.util.DeviceUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.LocateInfoStore;
import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.NetworkUtils;

import java.util.LinkedHashMap;

/**
 * 基础设备参数请求
 */
public abstract class DeviceParamsRequest<SimpleResponse> extends BaseRequest<SimpleResponse> {
	private static final String encryptionKey = "ENCRYPTION_KEY_PLACEHOLDER";
	private static final String apiSecret = "API_SECRET_PLACEHOLDER";

	@Override
	protected Request<?> createRequest2(String url, Response.Listener<String> responseListener, Response.ErrorListener errorLisener) {
		// Every subclass that does not override this sends a POST whose body is read back as a raw
		// string by the listener.
		return new StringRequest(Request.Method.POST, url, responseListener, errorLisener);
	}

	@Override
	protected LinkedHashMap<String, String> getDefaultParams() {
		// Insertion order is kept, so the parameters go out in the order below.
		LinkedHashMap<String, String> defautlParams = new LinkedHashMap<String, String>();
		defautlParams.put("appId", "" + AppUtil.getAppId());
		defautlParams.put("clientVer", "" + NetworkUtil.getVersionCode(context));
		defautlParams.put("imei", DeviceUtil.getImei(context));
		defautlParams.put("macAddr", DeviceUtil.getMacAddress(context));
		defautlParams.put("model", DeviceUtil.getModel());
		defautlParams.put("osVer", DeviceUtil.getOsVersion());
		defautlParams.put("chanId", AppUtil.getChannelId(context));
		defautlParams.put("operator", "" + NetworkUtils.getOperatorType(context));
		defautlParams.put("nettype", NetworkUtils.getNetworkTypeCode(context)+"");
		defautlParams.put("communityId", CellIdProvider.getCellId());
		defautlParams.put("uuid", IxtemexApplication.getInstance().getUuid());
		// The same uuid value is sent under both a lowercase and an uppercase key.
		defautlParams.put("UUID", IxtemexApplication.getInstance().getUuid());
		// 小区定位设置
		defautlParams.put("area", LocateInfoStore.getLocateInfo().city);
		defautlParams.put("phone", DeviceUtil.getPhoneNumber(context));
		DisplayMetrics dm = new DisplayMetrics();
		// The metrics come from the application context's resources and supply the DPI and screen
		// size below.
		dm = context.getApplicationContext().getResources().getDisplayMetrics();
		defautlParams.put("DPI", String.valueOf(dm.densityDpi));
		defautlParams.put("screenWidth",String.valueOf(dm.widthPixels));
		defautlParams.put("screenHeight",String.valueOf(dm.heightPixels));
		return defautlParams;
	}

}
