/*
 * Wraps one lazily created preferences object with typed getters and setters over fixed keys.
 * City-scoped values, the district list and the update time, append the city id to a key prefix so
 * each city keeps its own entry. This class stores text only; parsing and building the JSON happen
 * in its callers.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.ixtemex.android.IxtemexApplication;

/**
 * Singleton preference store for the chosen city, community and the per-city community data,
 * kept as JSON strings in the "community_preferences" file.
 */
final class CommunityStore extends com.evrozo.framework.core.preference.BasePreferences {
    /**
     * Created on the first getInstance call with the application object as context, then reused.
     */
    private static CommunityStore instance;

    CommunityStore(String name, Context ctx) {
        super(name, ctx);
    }

    static synchronized CommunityStore getInstance() {
        if (instance == null) {
            instance = new CommunityStore("community_preferences", IxtemexApplication.getInstance());
        }
        return instance;
    }

    /**
     * Key names are part of the stored data; renaming one makes previously saved values
     * unreachable.
     */
    interface CommunityKeys {
        String districtListPrefix = "district_list_";
        String openCity = "open_city";
        String community = "current_community";
        String districtName = "current_district_name";
        String city = "current_city";
        String provinceId = "current_province_id";
        String updateTimePrefix = "community_update_time_";
    }

    // per city: the city id is appended to the key
    String getDistrictListJson(String cityId) {
        // City id "7" reads the key "district_list_7"; a null id is appended as the text "null".
        return getString(CommunityKeys.districtListPrefix + cityId);
    }

    void saveDistrictListJson(String cityId, String json) {
        putString(CommunityKeys.districtListPrefix + cityId, json);
    }

    String getOpenCityJson() {
        return getString(CommunityKeys.openCity);
    }

    void saveOpenCityJson(String json) {
        putString(CommunityKeys.openCity, json);
    }

    String getCommunityJson() {
        return getString(CommunityKeys.community);
    }

    void saveCommunityJson(String json) {
        putString(CommunityKeys.community, json);
    }

    String getDistrictName() {
        return getString(CommunityKeys.districtName);
    }

    void saveDistrictName(String districtName) {
        putString(CommunityKeys.districtName, districtName);
    }

    String getCityJson() {
        return getString(CommunityKeys.city);
    }

    void saveCityJson(String json) {
        putString(CommunityKeys.city, json);
    }

    // null when never saved
    String getProvinceId() {
        return getString(CommunityKeys.provinceId);
    }

    void saveProvinceId(String provinceId) {
        putString(CommunityKeys.provinceId, provinceId);
    }

    /**
     * Uses the same suffix scheme as the district list, so city "7" uses
     * "community_update_time_7".
     */
    String getUpdateTime(String cityId) {
        return getString(CommunityKeys.updateTimePrefix + cityId);
    }

    void saveUpdateTime(String cityId, String updateTime) {
        putString(CommunityKeys.updateTimePrefix + cityId, updateTime);
    }
}
