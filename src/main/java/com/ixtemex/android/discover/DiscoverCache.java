/*
 * Caches discovery categories, and one discovery list per category, as JSON strings in a
 * preferences store reached through a lazily created singleton. The public static methods convert
 * between lists and JSON with Gson type tokens, then call package-private string accessors that
 * build each key from a mode suffix and a fixed key part. The suffix is "_debug_" when
 * AppUtil.isFeatureEnabled() returns true and empty otherwise, so the two modes read and write
 * separate entries.
 */
package com.ixtemex.android.discover;

import android.content.Context;
import android.text.TextUtils;

import com.evrozo.framework.core.preference.BasePreferences;
import com.evrozo.framework.core.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.entity.DiscoverCatEntity;
import com.ixtemex.android.common.entity.DiscoverEntity;
import com.ixtemex.android.common.util.AppUtil;

import java.util.ArrayList;

public class DiscoverCache extends BasePreferences {

	static final String CATEGORY_KEY = "key_discover_cat";

	static final String LIST_KEY = "key_discover_list";

	private static DiscoverCache instance;

	DiscoverCache(String prefName, Context ctx) {
		super(prefName, ctx);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance, built from
	 * IxtemexApplication's context and the fixed store name.
	 */
	static synchronized DiscoverCache getInstance() {
		if (instance == null) {
			Context ctx = IxtemexApplication.getContext();
			String prefName = "DiscoverPrefs_preferences";
			instance = new DiscoverCache(prefName, ctx);
		}
		return instance;
	}

	void saveCategoryJson(String suffix, String value) {
		// The suffix goes before the key here, so debug mode gives "_debug_key_discover_cat" and
		// normal mode gives "key_discover_cat".
		putString(suffix + CATEGORY_KEY, value);
	}

	String loadCategoryJson(String suffix) {
		return getString(suffix + CATEGORY_KEY);
	}

	void saveDiscoverListJson(String suffix,String catId, String value) {
		// Here the fixed key comes first, then the suffix, then the category id: suffix "_debug_"
		// with catId "12" gives "key_discover_list_debug_12", and normal mode gives
		// "key_discover_list12".
		putString(LIST_KEY + suffix + catId, value);
	}

	String loadDiscoverListJson(String suffix, String catId) {
		return getString(LIST_KEY + suffix + catId);
	}

	

	/**
	 * 加载分类缓存
	 */
	public static ArrayList<DiscoverCatEntity> loadCategories() {
		ArrayList<DiscoverCatEntity> result = new ArrayList<DiscoverCatEntity>();
		String jsonStr = getInstance().loadCategoryJson(getCacheKeySuffix());
		// A null or empty stored string leaves result as the new empty list, so a cache miss
		// returns an empty list instead of null.
		if (!TextUtils.isEmpty(jsonStr)) {
			result = JsonUtil.fromJson(jsonStr,
					new TypeToken<ArrayList<DiscoverCatEntity>>() {
					});
		}
		return result;
	}

	/**
	 * 保存分类缓存
	 * @param catData
	 */
	public static void saveCategories(ArrayList<DiscoverCatEntity> catData) {
		// A null list writes nothing and keeps the previous cache, while an empty list is still
		// stored as JSON.
		if (catData != null) {
			String jsonStr = JsonUtil.toJson(catData,
					new TypeToken<ArrayList<DiscoverCatEntity>>() {
					}.getType());
			getInstance().saveCategoryJson(getCacheKeySuffix(), jsonStr);
		}
	}

	/**
	 * 加载列表缓存
	 */
	public static ArrayList<DiscoverEntity> loadDiscoverList(String cateId) {
		ArrayList<DiscoverEntity> result = new ArrayList<DiscoverEntity>();
		String jsonStr = getInstance().loadDiscoverListJson(
				getCacheKeySuffix(), cateId);
		// This has the same miss handling as loadCategories, and each category id reads its own
		// entry.
		if (!TextUtils.isEmpty(jsonStr)) {
			result = JsonUtil.fromJson(jsonStr,
					new TypeToken<ArrayList<DiscoverEntity>>() {
					});
		}
		return result;
	}

	/**
	 * 保存发现列表缓存
	 * @param catId
	 * @param listData
	 */
	public static void saveDiscoverList(String catId, ArrayList<DiscoverEntity> listData) {
		// The write is skipped for a null list or a null or empty category id, because the id is
		// part of the key.
		if (listData != null && !TextUtils.isEmpty(catId)) {
			String jsonStr = JsonUtil.toJson(listData,
					new TypeToken<ArrayList<DiscoverEntity>>() {
					}.getType());
			getInstance().saveDiscoverListJson(getCacheKeySuffix(), catId, jsonStr);
		}
	}

	private static String getCacheKeySuffix() {
		return AppUtil.isFeatureEnabled() ? "_debug_" : "";
	}
}
