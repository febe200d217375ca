/*
 * Builds statistics maps for home page banner and goods clicks and appends them to
 * PurchaseSourceTracker under the home page source.
 */
package com.ixtemex.android.home.dynamicpage.view;

import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSource;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;

import java.util.HashMap;

/**
 * 首页统计
 */
public class HomePageStatistics {

    /**
     * 上报banner点击
     */
    public static void reportBannerClick(String moduleKey, Banner banner) {
        // Reuses buildBannerParams, so the reported keys match those sent with the view events.
        PurchaseSourceTracker.appendParams(PurchaseSource.Source_Home_Page, buildBannerParams(moduleKey, banner));
    }

    /**
     * 构造banner统计参数
     */
    public static HashMap<String, String> buildBannerParams(String moduleKey, Banner banner) {
        // banner must be non-null, as its fields are read directly; null field values are kept,
        // since HashMap allows them.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("module", moduleKey);
        params.put("bannerId", banner.bannerId);
        params.put("bannerName", banner.bannerName);
        params.put("extra", banner.extra);
        params.put("bannerType", banner.bannerType);
        return params;
    }

    /**
     * 上报针对商品的点击
     */
    public static void reportGoodsClick(String moduleKey, Goods goods) {
        PurchaseSourceTracker.appendParams(PurchaseSource.Source_Home_Page, buildGoodsParams(moduleKey, goods));
    }

    /**
     * 构造针对商品的点击参数
     */
    public static HashMap<String, String> buildGoodsParams(String moduleKey, Goods goods) {
        // Goods carry only module and id; goods must be non-null.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("module", moduleKey);
        params.put("id", goods.goodsId);
        return params;
    }
}
