/*
 * Turns statistics data into upload strings. toParamString flattens a map into key:value pairs.
 * toJsonArray builds a JSON-style array in which recordToString flattens each StatisticRecord into
 * key=value pairs joined by a bar. Pairs with an empty key or value are dropped by formatPair
 * before joining.
 */
package com.ixtemex.android.statistics.util;

import android.text.TextUtils;

import com.ixtemex.android.statistics.bi.record.StatisticRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StatisticsFormatter {
    /**
     * Entries come out in HashMap iteration order, so {a=1, b=2} may give "a:1,b:2" or "b:2,a:1";
     * an empty map gives "".
     */
    public static String toParamString(HashMap<String, String> paramsMap) {
        String paramsStr = "";
        Set set = paramsMap.entrySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            paramsStr += key + ":" + value + ",";
        }
        // Drops the comma added after the final pair; the check skips this when no entry was
        // written.
        if (paramsStr.indexOf(",") != -1) {
            paramsStr = paramsStr.substring(0, paramsStr.lastIndexOf(","));
        }
        return paramsStr;
    }

    /**
     * Wraps each record as {"bd":"{...}"} with commas between items, so two records give
     * "[{..},{..}]". A null list gives "", not "[]".
     */
    public static String toJsonArray(ArrayList<StatisticRecord> list) {
        if (list == null)
            return "";

        String paramsStr = "[";
        for (int i = 0; i < list.size(); i++) {
            String item = (i > 0 ? "," : "") + "{\"bd\":\"{";
            StatisticRecord params = list.get(i);
            item += recordToString(params);
            item += "}\"}";
            paramsStr += item;
        }
        return paramsStr += "]";
    }

    private static String recordToString(StatisticRecord record) {
        String item = "";
        // A null record yields an empty body, so toJsonArray still emits {"bd":"{}"} for it.
        if (record != null) {
            // Fields are written in this fixed order; a record with only currentPath /home and
            // sessionId s1 becomes currentPath=/home|sessionId=s1 once the last bar is cut.
            item += formatPair("currentPath", record.getCurrentPath());
            item += formatPair("mapParam", record.getParams());
            item += formatPair("lastPath", record.getPreviousPath());
            item += formatPair("sessionId", record.getSessionId());
            item += formatPair("zrequest", record.getPageCount());
            item += formatPair("isLogin", record.isLogin());
            item += formatPair("loginType", record.getLoginType());
            item += formatPair("thirdLogin", record.getThirdLogin());
            item += formatPair("indexNum", record.getIndex());
            item += formatPair("appType", record.getAppType());

            // 去掉末尾的分隔符
            if (item.length() > 0) {
                item = item.substring(0, item.length() - 1);
            }
        }
        return item;
    }

    private static String formatPair(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
            return key + "=" + value + "|";
        return "";
    }
}
