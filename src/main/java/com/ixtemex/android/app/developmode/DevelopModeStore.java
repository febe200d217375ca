/*
 * Keeps the development-mode selection JSON as one string under key DATA in the BasePreferences
 * store named DevelopModeSP. The one-argument constructor picks that name.
 */
package com.ixtemex.android.app.developmode;

import android.content.Context;

import com.evrozo.framework.core.preference.BasePreferences;

public class DevelopModeStore extends BasePreferences {

    public static final String PREF_NAME = "DevelopModeSP";

    public static final String KEY_DATA = "DATA";

    public DevelopModeStore(Context context) {
        this(PREF_NAME, context);
    }

    public DevelopModeStore(String sharePrefName, Context context) {
        super(sharePrefName, context);
    }

    public void saveData(String data) {
        putString(KEY_DATA, data);
    }

    public String loadData() {
        return getString(KEY_DATA);
    }

}
