/*
 * Wraps one named preference store holding the search-history JSON under a single key, shared
 * through a lazily created singleton.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.evrozo.framework.core.preference.BasePreferences;
import com.ixtemex.android.IxtemexApplication;

final class SearchHistoryPreferences extends BasePreferences {
    private static SearchHistoryPreferences instance;
    private static final String searchHistoryPreferencesName = "search_history_preferences";

    interface SearchHistoryKeys {
        String KEY_HISTORY = "key_history";
    }

    SearchHistoryPreferences(String _name, Context ctx) {
        super(_name, ctx);
    }

    /**
     * Synchronized so concurrent first calls create only one instance, built with the application
     * context.
     */
    static synchronized SearchHistoryPreferences getInstance() {
        if (instance == null) {
            instance = new SearchHistoryPreferences(searchHistoryPreferencesName, IxtemexApplication.getContext());
        }
        return instance;
    }

    void saveHistory(String historyJson) {
        // The literal key matches SearchHistoryKeys.KEY_HISTORY, and the same key is used for both
        // reading and writing.
        putString("key_history", historyJson);
    }

    String getHistory() {
        return getString("key_history");
    }
}
