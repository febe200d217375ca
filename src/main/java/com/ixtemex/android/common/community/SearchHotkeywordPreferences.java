/*
 * Wraps one named preference store holding the hot-keyword JSON array under a single key, reached
 * through a lazily created singleton.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.evrozo.framework.core.preference.BasePreferences;
import com.ixtemex.android.IxtemexApplication;

final class SearchHotkeywordPreferences extends BasePreferences {
    private static SearchHotkeywordPreferences instance;
    private static final String userInfoPreferencesName = "search_hotkeyword_preferences";

    interface SearchHotkeywordKeys {
        String KEY_SEARCH_HOTKEYWORD = "key_search_hotkeyword";
    }

    SearchHotkeywordPreferences(String _name, Context ctx) {
        super(_name, ctx);
    }

    /**
     * Synchronized lazy creation, so only one instance exists, built with the application context.
     */
    static synchronized SearchHotkeywordPreferences getInstance() {
        if (instance == null) {
            instance = new SearchHotkeywordPreferences(userInfoPreferencesName, IxtemexApplication.getContext());
        }
        return instance;
    }

    void saveHotkeywordJson(String historyJson) {
        // The literal key matches SearchHotkeywordKeys.KEY_SEARCH_HOTKEYWORD, and this string is
        // what getHotKeywords parses back.
        putString("key_search_hotkeyword", historyJson);
    }

    String getHotkeywordJson() {
        return getString("key_search_hotkeyword");
    }
}
