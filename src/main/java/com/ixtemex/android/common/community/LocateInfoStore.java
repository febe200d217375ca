/*
 * Exposes LocatePreferences to the rest of the app, converting LocateInfo to and from JSON and
 * passing the used and loaded flags through unchanged.
 */
package com.ixtemex.android.common.community;

import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.common.entity.LocateInfo;

public class LocateInfoStore {
    
    public static boolean isLocateInfoUsed() {
        return LocatePreferences.getInstance().isLocateInfoUsed();
    }
    
    public static void setLocateInfoUsed(boolean isUsed) {
        LocatePreferences.getInstance().setLocateInfoUsed(isUsed);
    }
    
    /**
     * Null is ignored, so the previously saved location stays in place.
     */
    public static void setLocateInfo(LocateInfo locateInfo) {
        if (locateInfo != null) {
            String locateInfoStr = JsonUtil.toJson(locateInfo, LocateInfo.class);
            LocatePreferences.getInstance().setLocateInfo(locateInfoStr);
        }
    }
    
    /**
     * Returns an empty LocateInfo rather than null when no location has been saved.
     */
    public static LocateInfo getLocateInfo() {
        LocateInfo locateInfo = new LocateInfo();
        String jsonStr = LocatePreferences.getInstance().getLocateInfo();
        if (!TextUtils.isEmpty(jsonStr)) {
            locateInfo = JsonUtil.fromJson(jsonStr, LocateInfo.class);
        }
        return locateInfo;
    }

    public static boolean isLocateInfoLoaded() {
        return LocatePreferences.getInstance().isLocateInfoLoaded();
    }
    
    public static void setLocateInfoLoaded(boolean load) {
        LocatePreferences.getInstance().setLocateInfoLoaded(load);
    }

}
