/*
 * Holds laundry classification JSON in a store named "LaundryPrefs_preferences", reached through
 * one lazily created instance. Level one uses a single key, while level two appends the parent id
 * to its key prefix.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.ixtemex.android.IxtemexApplication;

final class LaundryPreferences extends com.evrozo.framework.core.preference.BasePreferences {
	private static LaundryPreferences instance;

	LaundryPreferences(String name, Context ctx) {
		super(name, ctx);
	}

	static synchronized LaundryPreferences getInstance() {
		if (instance == null) {
		    instance = new LaundryPreferences("LaundryPrefs" + "_" + "preferences", IxtemexApplication.getInstance());
		}
		return instance;
	}
	
	interface LaundryKeys {
	    String levelOneKey = "key_laundry_classfication_levelone";
	    String levelTwoKey = "key_laundry_classfication_leveltwo";
    }
	
    void setLaundryClassificationLevelOne(String json) {
        putString(LaundryKeys.levelOneKey, json);
    }

    String getLaundryClassificationLevelOne() {
        return getString(LaundryKeys.levelOneKey);
    }
    
    void setLaundryClassificationLevelTwo(String parentId, String json) {
        // No separator is added, so parent id "12" is stored under
        // "key_laundry_classfication_leveltwo12".
        putString(LaundryKeys.levelTwoKey + parentId, json);
    }

    String getLaundryClassificationLevelTwo(String parentId) {
        return getString(LaundryKeys.levelTwoKey + parentId);
    }

}
