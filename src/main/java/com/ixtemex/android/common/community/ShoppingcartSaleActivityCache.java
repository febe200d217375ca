/*
 * Caches one sale-activity data object as JSON in the shopping-cart preference store, so it can be
 * read back later. Saving null writes an empty string, and reading an empty string gives null, so
 * the two methods agree on "nothing cached".
 */
package com.ixtemex.android.common.community;

import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.common.response.ShoppingcartSaleActivityResponse;

public class ShoppingcartSaleActivityCache {
    public ShoppingcartSaleActivityCache() {
    }

    /**
     * Passing null clears the cache by storing an empty string rather than removing the key.
     */
    public static void saveSaleActivityData(ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData data) {
        if (data != null) {
            String jsonStr = JsonUtil.toJson(data, ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData.class);
            ShoppingcartPreferences.getInstance().saveShoppingcartJson(jsonStr);
        } else {
            ShoppingcartPreferences.getInstance().saveShoppingcartJson("");
        }

    }

    /**
     * Returns null when nothing, or an empty string, is stored; otherwise the JSON is parsed back
     * into the same data class it was written from.
     */
    public static ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData getSaleActivityData() {
        ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData result = null;
        String content = ShoppingcartPreferences.getInstance().getShoppingcartJson();
        if (!TextUtils.isEmpty(content)) {
            result = JsonUtil.fromJson(content, ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData.class);
        }

        return result;
    }
}
