/*
 * Builds request parameters and signatures. createDefaultParams gathers device, app, channel and
 * community values in a fixed insertion order. buildQueryString adds city and user fields and
 * URL-encodes everything, while signParams copies the caller's params and adds a "sign" value
 * computed by computeSign. computeSign works on a clone, so pKey and secretKey enter the signed
 * string but never the returned map.
 */
package com.ixtemex.android.common.util;

import android.content.Context;

import com.evrozo.framework.core.util.DeviceUtil;
import com.evrozo.framework.core.util.ParamUtils;
import com.evrozo.framework.core.util.Md5Util;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestSigner
{
    private static final String secretKeyValue = "YOUR_SECRET_KEY";
    private static final String pKeyValue = "YOUR_P_KEY";
    private static final String CHARSET = "UTF-8";

    public static LinkedHashMap<String, String> getDefaultParams(Context context)
    {
        return createDefaultParams(context);
    }

    /**
     * Builds a URL-encoded query string from the default parameters plus
     * city and, when logged in, user information. Every pair ends with '&'.
     *
     * @return query string for the request parameters
     */
    public static String buildQueryString(Context context)
    {

        StringBuilder encodedParams = new StringBuilder();
        String paramsEncoding = getCharset();
        Map<String, String> params = createDefaultParams(context);
        // City fields and userId are added after the defaults, so they come last in the query,
        // following LinkedHashMap insertion order.
        params.put("cityId",CellIdProvider.getCityAreaId());
        params.put("cityName",CellIdProvider.getCityName());
        if(UserSession.isLoggedIn())
        {
            params.put("userId",UserSession.getUserId());
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
            	// Null values are skipped entirely, key included. URLEncoder turns a space into
            	// "+".
            	if(entry.getValue()!=null){
					encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
					encodedParams.append('=');
					encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
					encodedParams.append('&');
            	}
            }
            String query = encodedParams.toString();
            return query;
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    private static LinkedHashMap<String, String> createDefaultParams(Context context)
    {
        LinkedHashMap<String, String> defautlParams = new LinkedHashMap<String, String>();
        // The "" + prefix turns a null into the string "null" for appId, clientVer, operator and
        // nettype. The other values can stay null and are then dropped by buildQueryString.
        defautlParams.put("appId", "" + AppUtil.getAppId());
        defautlParams.put("clientVer", "" + NetworkUtil.getVersionName(context));
        defautlParams.put("imei", DeviceUtil.getImei(context));
        defautlParams.put("uuid", IxtemexApplication.getInstance().getUuid());
        defautlParams.put("macAddr", DeviceUtil.getMacAddress(context));
        defautlParams.put("model", DeviceUtil.getModel());
        defautlParams.put("osVer", DeviceUtil.getOsVersion());
        defautlParams.put("chanId", AppUtil.getChannelId(context));
        defautlParams.put("operator", "" + NetworkUtils.getOperatorType(context));
        defautlParams.put("nettype", "" + NetworkUtils.getNetworkTypeCode(context));
        defautlParams.put("communityId",CellIdProvider.getCellId());
        return defautlParams;
    }

    public static LinkedHashMap<String, String> signParams(Context context, LinkedHashMap<String, String> params)
    {
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        // A null or empty params map returns an empty map without any sign.
        if (params != null && params.size() > 0) {
            result.putAll(ParamUtils.toHashMap(params));
            // Clones the map so that the pKey and secretKey entries added inside computeSign stay
            // out of the returned map.
            result.put("sign", computeSign((LinkedHashMap<String, String>) result.clone()));
        }
        return result;
    }

    private static String computeSign(LinkedHashMap<String, String> params)
    {
        String sign = "";

        params.put("pKey",pKeyValue);
        params.put("secretKey",secretKeyValue);

        ArrayList<Map.Entry<String, String>> hashMapEntryList = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        // Sorts by key with String.compareTo, which is case-sensitive, so uppercase keys come
        // before lowercase ones: "Z" sorts before "a".
        Collections.sort(hashMapEntryList, new Comparator<Object>()
        {
            @Override
            public int compare(Object obj1, Object obj2)
            {
                Map.Entry<String, String> entry1 = (Map.Entry<String, String>) obj1;
                Map.Entry<String, String> entry2 = (Map.Entry<String, String>) obj2;
                return compareEntries(entry1, entry2);
            }

            public int compareEntries(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
                return entry1.getKey().compareTo(entry2.getKey());
            }
        });

        String query = "";
		for (int i = 0; i < hashMapEntryList.size(); i++) {
			// String.valueOf on a map entry gives "key=value", so the joined query reads
			// "a=1&b=x".
			query = query + String.valueOf(hashMapEntryList.get(i));
			if(i < hashMapEntryList.size() - 1){
				query = query + "&";
			}
		}
		try {
			// encodeForSign drops '=' and '&', so "a=1&b=x y" is hashed as "a1bx+y". If the hash
			// throws, the sign stays "".
			sign = Md5Util.md5(encodeForSign(query));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

        return sign;
    }

    /**
     * Keeps ASCII letters, digits and ". - * _", turns a space into "+", and drops every other
     * character, so the result never contains escapes.
     */
    public static String encodeForSign(String input) throws UnsupportedEncodingException{
		String newString="";
		for(int i=0;i<input.length();i++){
			char singleChar=input.charAt(i);
			if(singleChar==' '){
				newString+="+";
			}else if((" .-*_".indexOf(singleChar)!=-1)||
                    (singleChar>='a'&&singleChar<='z')||(singleChar>='A'&&singleChar<='Z')||(singleChar>='0'&&singleChar<='9')){
				newString+=singleChar;
			}
		}
		return newString;
	}

    /**
     * Returns the encoding used when URL-encoding the request parameters.
     *
     * @return The encoding name which should be used
     */
    private static String getCharset() {
        return CHARSET;
    }

    public static String getPKey(){
        return pKeyValue;
    }

}
