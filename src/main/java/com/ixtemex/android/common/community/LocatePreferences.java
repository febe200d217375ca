/*
 * Stores location data in a store named "location_preferences": the last location as JSON, plus
 * used and loaded flags.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.ixtemex.android.IxtemexApplication;

final class LocatePreferences extends com.evrozo.framework.core.preference.BasePreferences {
	private static LocatePreferences instance;

	static {
	    // Built when the class is initialized, so IxtemexApplication.getInstance is called at that
	    // moment and getInstance only returns this field.
	    instance = new LocatePreferences("location_preferences", IxtemexApplication.getInstance());
	}
	
	LocatePreferences(String name, Context ctx) {
		super(name, ctx);
	}

	static synchronized LocatePreferences getInstance() {
		return instance;
	}
	
	interface LocateKeys {
	    /**
	     * These two key strings match ones in AppPreferences.PreferenceKeys, but here they are
	     * used with this class's own store name.
	     */
	    String locateInfoUsedKey = "is_locate_info_used";
	    String locateInfoKey = "locate_info";
	    String locateInfoLoadedKey = "locate_info_is_load";
	}
	
	void setLocateInfoUsed(boolean isUsed) {
	    putBoolean(LocateKeys.locateInfoUsedKey, isUsed);
	}
	
	boolean isLocateInfoUsed() {
	    return getBoolean(LocateKeys.locateInfoUsedKey);
	}

	void setLocateInfo(String locateInfoStr) {
	    putString(LocateKeys.locateInfoKey, locateInfoStr);
	}
	
	String getLocateInfo() {
	    return getString(LocateKeys.locateInfoKey);
	}
	
	boolean isLocateInfoLoaded() {
	    return getBoolean(LocateKeys.locateInfoLoadedKey);
	}
	
	void setLocateInfoLoaded(boolean load) {
	    putBoolean(LocateKeys.locateInfoLoadedKey, load);
	}
}
