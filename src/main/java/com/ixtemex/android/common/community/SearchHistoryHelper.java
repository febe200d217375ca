/*
 * Keeps a short, recency-ordered list of search keywords and a list of hot keywords, both stored
 * as JSON strings in two preference stores. addSearchHistory reads the stored history through
 * getSearchHistory, edits the list and writes the whole object back, so every change rewrites the
 * full JSON. getHotKeywords prefers the last list passed to saveHotKeywords and otherwise falls
 * back to a bundled raw resource.
 */
package com.ixtemex.android.common.community;

import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.evrozo.framework.core.util.RawResourceReader;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.entity.SearchHistory;

import java.util.ArrayList;

public class SearchHistoryHelper {
    public static final int MAX_HISTORY_SIZE = 10;

    public SearchHistoryHelper() {
    }

    /**
     * Empty keywords are ignored. A repeated keyword moves to the end, so [a,b,c] plus b gives
     * [a,c,b]. A new keyword is appended, and when 10 entries are already stored the oldest one at
     * index 0 is dropped first.
     */
    public static void addSearchHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            SearchHistory searchHistory = getSearchHistory();
            if (searchHistory == null) {
                searchHistory = new SearchHistory();
            }

            if (searchHistory.keywords == null) {
                searchHistory.keywords = new ArrayList<>();
            }

            int index = searchHistory.keywords.indexOf(keyword);
            if (index == -1) {
                if (searchHistory.keywords.size() >= 10) {
                    searchHistory.keywords.remove(0);
                }

                searchHistory.keywords.add(keyword);
            } else {
                searchHistory.keywords.remove(index);
                searchHistory.keywords.add(keyword);
            }

            SearchHistoryPreferences.getInstance().saveHistory(JsonUtil.toJson(searchHistory));
        }

    }

    public static SearchHistory getSearchHistory() {
        String historys_json = SearchHistoryPreferences.getInstance().getHistory();
        // An empty stored string, as written by clearSearchHistory, yields a fresh SearchHistory
        // whose keywords list may still be null.
        SearchHistory result = TextUtils.isEmpty(historys_json)?new SearchHistory():JsonUtil.fromJson(historys_json, SearchHistory.class);
        return result;
    }

    public static void clearSearchHistory() {
        SearchHistoryPreferences.getInstance().saveHistory("");
    }

    public static void saveHotKeywords(ArrayList<String> keywords) {
        if (keywords != null) {
            String jsonStr = JsonUtil.toJson(keywords, (new TypeToken<ArrayList<String>>() {
            }).getType());
            SearchHotkeywordPreferences.getInstance().saveHotkeywordJson(jsonStr);
        }

    }

    /**
     * The fallback runs whenever nothing non-empty was saved, so the bundled resource must hold a
     * JSON string array.
     */
    public static ArrayList<String> getHotKeywords() {
        ArrayList<String> result = new ArrayList<>();
        String keywordStr = SearchHotkeywordPreferences.getInstance().getHotkeywordJson();
        if (TextUtils.isEmpty(keywordStr)) {
            String rawKeywordStr = RawResourceReader.readRawResource(IxtemexApplication.getContext(), R.raw.search_hot_keyword);
            result = JsonUtil.fromJson(rawKeywordStr, new TypeToken<ArrayList<String>>() {
            });
        } else {
            result = JsonUtil.fromJson(keywordStr, new TypeToken<ArrayList<String>>() {
            });
        }

        return result;
    }
}
