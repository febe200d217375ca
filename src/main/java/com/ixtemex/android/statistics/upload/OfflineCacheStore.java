/*
 * Stores a list of parameter maps as a JSON array, one file per path. Saving reads the whole list,
 * appends one map and rewrites the file; loading parses the file back and returns null when the
 * file is missing or cannot be read.
 */
package com.ixtemex.android.statistics.upload;

import android.text.TextUtils;

import com.evrozo.framework.core.util.FileUtil;
import com.evrozo.framework.core.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class OfflineCacheStore {
	/**
	 * 缓存离线数据
	 */
	public static void saveOfflineCache(String path,LinkedHashMap<String, String> params) {
		ArrayList<LinkedHashMap<String, String>> offlineCacheList;
		if (FileUtil.exists(path)) {
			// If loading yields null for an existing file, the check below skips the save, so the
			// new params are dropped.
			offlineCacheList = loadOfflineCache(path);
		} else {
			offlineCacheList = new ArrayList<LinkedHashMap<String, String>>();
		}
		if (offlineCacheList != null) {
			offlineCacheList.add(params);
			// The whole list, the new map included, is serialized and overwrites the file, so the
			// file grows by one entry per offline call.
			String offlineCacheContent = JsonUtil.toJson(offlineCacheList,
					new TypeToken<ArrayList<HashMap<String, String>>>() {
					}.getType());
			// An empty serialization leaves the existing file unchanged.
			if (!TextUtils.isEmpty(offlineCacheContent)) {
				FileUtil.writeFile(path, offlineCacheContent);
			}
		}
	}

	/**
	 * 加载缓存的离线数据
	 */
	public static ArrayList<LinkedHashMap<String, String>> loadOfflineCache(String path) {
		// Null is returned both for a missing file and when readFile returns null; callers treat
		// both as "no cache".
		if (FileUtil.exists(path)) {
			StringBuilder offlineCacheContent = FileUtil.readFile(
					path, "UTF-8");
			if (offlineCacheContent != null) {
				return JsonUtil.fromJson(offlineCacheContent.toString(),
						new TypeToken<ArrayList<LinkedHashMap<String, String>>>() {
						});
			}
		}
		return null;
	}

}
