/*
 * Gives each module name its own preference store, named with a "_preferences" suffix, that holds
 * one JSON string. getInstance keeps one instance per module name in a static map, and saveJson
 * and getJson write and read that single value.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.ixtemex.android.IxtemexApplication;

import java.util.HashMap;

final class ModulePreferences extends com.evrozo.framework.core.preference.BasePreferences {

	ModulePreferences(String name, Context ctx) {
		super(name, ctx);
		// Kept so that saveJson and getJson can use it as their key.
		preferencesName = name;
	}

	static synchronized ModulePreferences getInstance(String modulename) {
	    // The map is keyed by the bare module name, while the store is created as the name plus
	    // "_preferences", so "dynamic_home_page" gives "dynamic_home_page_preferences".
	    if (!preferencesByModule.containsKey(modulename)) {
	        ModulePreferences prefence = new ModulePreferences(modulename + "_" + "preferences", IxtemexApplication.getInstance());
	        preferencesByModule.put(modulename, prefence);
	    }
	    return preferencesByModule.get(modulename);
	}
	
	/**
	 * Gains one entry for each distinct module name requested and is not cleared anywhere here;
	 * access goes through the synchronized getInstance.
	 */
	private static HashMap<String, ModulePreferences> preferencesByModule = new HashMap<String, ModulePreferences>();
	private String preferencesName;
	
	interface ModuleKeys {
	    String cachedKeys = "dynamic_home_page_cached_keys";
	    String bannerKey = "dynamic_home_page_banner";
	    String goodsKey = "dynamic_home_page_goods";
	    String titleBarBannerDataKey = "dynamic_home_page_titlebarbanner_data";
	    String checkUpdateKey = "dynamic_home_page_check_update";
	    String dynamicHomePage = "dynamic_home_page";
	    
	    String scrollableBannerKey = "module_scrollable_banner";
	    
	    String limitTimeV2Key = "module_limit_time_v2";
	}
	
    // the preferences file name doubles as the key of the stored json
    void saveJson(String json) {
        putString(preferencesName, json);
    }

    String getJson() {
        return getString(preferencesName);
    }
	
}
