/*
 * Wraps one named SharedPreferences file so stores can read and write typed values by key.
 */
package com.evrozo.framework.core.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the app's stores: one private SharedPreferences file, opened by name.
 */
public class BasePreferences {

    private final SharedPreferences sp;

    public BasePreferences(String name, Context ctx) {
        // MODE_PRIVATE keeps the file readable only by this app; the same name always opens the
        // same file.
        sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is missing.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes to disk synchronously on the calling thread, and its success result is not
        // returned.
        sp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        // False when the key is missing; a key stored with another type throws ClassCastException.
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }
}
