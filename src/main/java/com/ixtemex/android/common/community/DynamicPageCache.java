/*
 * Caches the data behind dynamic home page nodes as JSON, each entry in its own ModulePreferences
 * store. Store names join a ModuleKeys prefix with the node's params string. Every setter for node
 * data also records that name in a shared list kept under the cachedKeys module, and isCached
 * consults that list. Node getters return an empty object or list when nothing is stored, while
 * the page layout and the scrollable banner lists fall back to bundled raw JSON resources.
 */
package com.ixtemex.android.common.community;

import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.evrozo.framework.core.util.RawResourceReader;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.DynamicPageCheckDataUpdateData;
import com.ixtemex.android.common.entity.DynamicPageData;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.DynamicNodeFactory;
import com.ixtemex.android.home.dynamicpage.model.BaseNode;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;

import java.util.ArrayList;

public class DynamicPageCache {
    
    /**
     * Rebuilds the key the matching setter would have recorded and looks it up in the cached key
     * list. For a title bar node with params string "a=1", the key is
     * "dynamic_home_page_titlebarbanner_data_a=1".
     */
    public static boolean isCached(BaseNode node) {
        boolean result = false;
        if (node != null) {
            String key = "";
            if (node instanceof TitleBarNode) {
                TitleBarNode titlebarNode = (TitleBarNode) node;
                key = ModulePreferences.ModuleKeys.titleBarBannerDataKey + "_" + titlebarNode.getParamsString();
            } else if (node instanceof ContainerNode) {
                ContainerNode containerNode = (ContainerNode) node;
                // The container type picks the prefix: params type one maps to banners, type two
                // to goods, and any other type leaves the key empty.
                if (DynamicNodeFactory.isParamsTypeOne(containerNode.getType())) {
                    key = ModulePreferences.ModuleKeys.bannerKey + "_" + containerNode.getParamsString();
                } else if (DynamicNodeFactory.isParamsTypeTwo(containerNode.getType())) {
                    key = ModulePreferences.ModuleKeys.goodsKey + "_" + containerNode.getParamsString();
                }
            }
            
            ArrayList<String> keyList = null;
            String jsonStr = ModulePreferences.getInstance(ModulePreferences.ModuleKeys.cachedKeys).getJson();
            if (!TextUtils.isEmpty(jsonStr)) {
                keyList = JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<String>>() {});
            }
            // An empty key never matches, because addCachedKey refuses empty keys, so nodes of
            // other kinds report false.
            if (keyList != null) {
                result = keyList.contains(key);
            }
        }
        return result;
    }
    
    /**
     * Reads, changes and rewrites the whole list, appending only when the key is absent, so adding
     * a key that is already present saves the same list again.
     */
    public static void addCachedKey(String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey)) {
            ArrayList<String> keyList = null;
            String jsonStr = ModulePreferences.getInstance(ModulePreferences.ModuleKeys.cachedKeys).getJson();
            if (!TextUtils.isEmpty(jsonStr)) {
                keyList = JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<String>>() {});
            }
            if (keyList == null) {
                keyList = new ArrayList<String>();
            }
            if (!keyList.contains(cacheKey)) {
                keyList.add(cacheKey);
            }
            
            String resultjsonStr = JsonUtil.toJson(keyList, new TypeToken<ArrayList<String>>(){}.getType());
            ModulePreferences.getInstance(ModulePreferences.ModuleKeys.cachedKeys).saveJson(resultjsonStr);
        }
    }
    
    public static TitleBarBanner getTitleBarBanner(TitleBarNode node) {
        // A new, empty TitleBarBanner is returned when nothing is cached for this node.
        TitleBarBanner result = new TitleBarBanner();
        String jsonStr = ModulePreferences.getInstance(ModulePreferences.ModuleKeys.titleBarBannerDataKey 
                + "_" + node.getParamsString()).getJson();
        if (!TextUtils.isEmpty(jsonStr)) {
            result = JsonUtil.fromJson(jsonStr, TitleBarBanner.class);
        }
        return result;
    }
    
    public static void setTitleBarBanner(TitleBarNode node, TitleBarBanner data) {
        if (node != null) {
            String cacheKey = ModulePreferences.ModuleKeys.titleBarBannerDataKey + "_" + node.getParamsString();
            // The key is recorded before data is checked, so null data still marks the node as
            // cached and leaves any previously saved JSON in place.
            addCachedKey(cacheKey);
            if (data != null) {
                String jsonStr = JsonUtil.toJson(data, TitleBarBanner.class);
                ModulePreferences.getInstance(cacheKey).saveJson(jsonStr);
            }
        }
    }
    
    /**
     * Reads the store that setGoods writes for the same params string; an empty list is returned
     * when nothing is stored there.
     */
    public static ArrayList<Goods> getGoods(ContainerNode node) {
        ArrayList<Goods> result = new ArrayList<Goods>();
        String jsonStr = ModulePreferences.getInstance(ModulePreferences.ModuleKeys.goodsKey
                + "_" + node.getParamsString()).getJson();
        if (!TextUtils.isEmpty(jsonStr)) {
            result = JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<Goods>>(){});
        }
        return result;
    }
    
    public static void setGoods(ContainerNode node, ArrayList<Goods> data) {
        if (node != null) {
            String cacheKey = ModulePreferences.ModuleKeys.goodsKey + "_" + node.getParamsString();
            addCachedKey(cacheKey);
            if (data != null) {
                String jsonStr = JsonUtil.toJson(data, new TypeToken<ArrayList<Goods>>(){}.getType());
                ModulePreferences.getInstance(cacheKey).saveJson(jsonStr);
            }
        }
    }
    
    public static ArrayList<Banner> getBanners(ContainerNode node) {
        ArrayList<Banner> result = new ArrayList<Banner>();
        String jsonStr = ModulePreferences.getInstance(ModulePreferences.ModuleKeys.bannerKey
                + "_" + node.getParamsString()).getJson();
        if (!TextUtils.isEmpty(jsonStr)) {
            result = JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<Banner>>(){});
        }
        return result;
    }
    
    public static void setBanners(ContainerNode node, ArrayList<Banner> data) {
        if (node != null) {
            String cacheKey = ModulePreferences.ModuleKeys.bannerKey + "_" + node.getParamsString();
            addCachedKey(cacheKey);
            if (data != null) {
                String jsonStr = JsonUtil.toJson(data, new TypeToken<ArrayList<Banner>>(){}.getType());
                ModulePreferences.getInstance(cacheKey).saveJson(jsonStr);
            }
        }
    }
    
    /**
     * Returns a new default object when no check-update data was saved, so callers get an object
     * rather than null.
     */
    public static DynamicPageCheckDataUpdateData getCheckUpdateData() {
        DynamicPageCheckDataUpdateData result = new DynamicPageCheckDataUpdateData();
        String jsonStr = ModulePreferences.getInstance(ModulePreferences.ModuleKeys.checkUpdateKey).getJson();
        if (!TextUtils.isEmpty(jsonStr)) {
            result = JsonUtil.fromJson(jsonStr, new TypeToken<DynamicPageCheckDataUpdateData>(){});
        }
        return result;
    }
    
    public static void setCheckUpdateData(DynamicPageCheckDataUpdateData data) {
        if (data != null) {
            String jsonStr = JsonUtil.toJson(data, new TypeToken<DynamicPageCheckDataUpdateData>(){}.getType());
            ModulePreferences.getInstance(ModulePreferences.ModuleKeys.checkUpdateKey).saveJson(jsonStr);
        }
    }
    
    /**
     * Saved layout takes priority; with nothing saved, the bundled dynamic_home_page_layout raw
     * resource is parsed instead, so a page definition exists before the first save.
     */
    public static DynamicPageData getDynamicPageData() {
        DynamicPageData result = new DynamicPageData();
        String jsonStr = ModulePreferences.getInstance(ModulePreferences.ModuleKeys.dynamicHomePage).getJson();
        if (TextUtils.isEmpty(jsonStr)) {
            String rawJsonStr = RawResourceReader.readRawResource(IxtemexApplication.getInstance(), R.raw.dynamic_home_page_layout);
            result = JsonUtil.fromJson(rawJsonStr, new TypeToken<DynamicPageData>(){});
        } else {
            result = JsonUtil.fromJson(jsonStr, new TypeToken<DynamicPageData>(){});
        }
        return result;
    }
    
    public static void setDynamicPageData(DynamicPageData data) {
        if (data != null) {
            String jsonStr = JsonUtil.toJson(data, new TypeToken<DynamicPageData>(){}.getType());
            ModulePreferences.getInstance(ModulePreferences.ModuleKeys.dynamicHomePage).saveJson(jsonStr);
        }
    }
    
    /**
     * Same saved-then-bundled fallback as the page layout, with the raw resource chosen by the
     * caller.
     */
    private static ArrayList<Banner> loadBannerList(String moduleName, int bannerResId) {
        ArrayList<Banner> result = new ArrayList<Banner>();
        String jsonStr = ModulePreferences.getInstance(moduleName).getJson();
        if (TextUtils.isEmpty(jsonStr)) {
            String rawJsonStr = RawResourceReader.readRawResource(IxtemexApplication.getInstance(), bannerResId);
            result = JsonUtil.fromJson(rawJsonStr, new TypeToken<ArrayList<Banner>>(){});
        } else {
            result = JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<Banner>>(){});
        }
        return result;
    }
    
    private static void saveBannerList(String moduleName, ArrayList<Banner> bannerList) {
        if (bannerList != null) {
            String jsonStr = JsonUtil.toJson(bannerList, new TypeToken<ArrayList<Banner>>(){}.getType());
            ModulePreferences.getInstance(moduleName).saveJson(jsonStr);
        }
    }
    
    /**
     * Each type gets its own store: type "home" reads module "module_scrollable_banner_home" and
     * falls back to the bundled banner resource.
     */
    public static ArrayList<Banner> getScrollableBanners(String type) {
        return loadBannerList(ModulePreferences.ModuleKeys.scrollableBannerKey + "_" + type, R.raw.banner);
    }
    
    public static void setScrollableBanners(ArrayList<Banner> data, String type) {
        saveBannerList(ModulePreferences.ModuleKeys.scrollableBannerKey + "_" + type, data);
    }

}
