/*
 * Persists category lists and banners as JSON in separate module preferences, with one module per
 * level-one id for the level-two lists. Only banners are also cached in a static field and
 * announced to a single listener when saved. The category lists are read from storage on every
 * call. All getters return an empty list rather than null when nothing is stored or parsing yields
 * nothing.
 */
package com.ixtemex.android.common.community;

import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Classfication;

import java.util.ArrayList;

/**
 * Keeps the classification page's data: level-one and level-two category lists and the category
 * ad banners, in memory and as JSON in module preferences so they show before the next load.
 */
public class BannerCache {
    private static final String levelOneModule = "classfication_level_one";
    private static final String levelTwoModulePrefix = "classfication_level_two_";
    private static final String bannerModule = "classfication_banners";

    private static ArrayList<Banner> banners;
    /**
     * A single slot: setting a new listener replaces the old one, and null stops notifications.
     */
    private static CategoryDataListener categoryDataListener;

    /**
     * Told when new banners have been saved.
     */
    public interface CategoryDataListener {
        void onDataUpdated();
    }

    public static void setCategoryDataListener(CategoryDataListener listener) {
        categoryDataListener = listener;
    }

    public static synchronized void saveBanners(ArrayList<Banner> data) {
        if (data == null) {
            return;
        }
        // Copies the caller's list so later changes to it do not alter the cached banners; the
        // Banner objects themselves are shared.
        banners = new ArrayList<Banner>(data);
        ModulePreferences.getInstance(bannerModule).saveJson(
                JsonUtil.toJson(banners, new TypeToken<ArrayList<Banner>>(){}.getType()));
        if (categoryDataListener != null) {
            // Runs while the class lock is held, on the thread that saved.
            categoryDataListener.onDataUpdated();
        }
    }

    /**
     * Never null; empty when nothing has been saved.
     */
    public static synchronized ArrayList<Banner> getBanners() {
        if (banners == null) {
            // Loaded from storage only while the field is null. Callers get the cached list
            // itself, so changes they make to it show in later calls until the next save.
            banners = readList(ModulePreferences.getInstance(bannerModule).getJson(),
                    new TypeToken<ArrayList<Banner>>(){});
        }
        return banners;
    }

    public static void saveLevelOneList(ArrayList<Classfication> data) {
        if (data != null) {
            ModulePreferences.getInstance(levelOneModule).saveJson(
                    JsonUtil.toJson(data, new TypeToken<ArrayList<Classfication>>(){}.getType()));
        }
    }

    public static ArrayList<Classfication> getLevelOneList() {
        return readList(ModulePreferences.getInstance(levelOneModule).getJson(),
                new TypeToken<ArrayList<Classfication>>(){});
    }

    public static void saveLevelTwoList(int levelOneId, ArrayList<Classfication> data) {
        if (data != null) {
            // The module name ends with the id, so id 12 reads and writes
            // "classfication_level_two_12".
            ModulePreferences.getInstance(levelTwoModulePrefix + levelOneId).saveJson(
                    JsonUtil.toJson(data, new TypeToken<ArrayList<Classfication>>(){}.getType()));
        }
    }

    public static ArrayList<Classfication> getLevelTwoList(int levelOneId) {
        return readList(ModulePreferences.getInstance(levelTwoModulePrefix + levelOneId).getJson(),
                new TypeToken<ArrayList<Classfication>>(){});
    }

    private static <T> ArrayList<T> readList(String json, TypeToken<ArrayList<T>> type) {
        ArrayList<T> result = null;
        if (!TextUtils.isEmpty(json)) {
            result = JsonUtil.fromJson(json, type);
        }
        // Both empty JSON and a null parse result give a fresh empty list.
        return result != null ? result : new ArrayList<T>();
    }
}
