/*
 * Wraps one named preference store holding the cached shopping-cart sale-activity JSON under a
 * single key, reached through a lazily created singleton.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.evrozo.framework.core.preference.BasePreferences;
import com.ixtemex.android.IxtemexApplication;

final class ShoppingcartPreferences extends BasePreferences {
    private static ShoppingcartPreferences instance;
    private static final String userInfoPreferencesName = "shoppingcart_preferences";

    interface ShoppingcartKeys {
        String KEY_SHOPPINGCART_LIST = "key_shoppingcart_list";
    }

    ShoppingcartPreferences(String _name, Context ctx) {
        super(_name, ctx);
    }

    /**
     * Synchronized lazy creation, so only one instance exists, built with the application context.
     */
    static synchronized ShoppingcartPreferences getInstance() {
        if (instance == null) {
            instance = new ShoppingcartPreferences(userInfoPreferencesName, IxtemexApplication.getContext());
        }
        return instance;
    }

    void saveShoppingcartJson(String json) {
        // The literal key matches ShoppingcartKeys.KEY_SHOPPINGCART_LIST, and the same key is used
        // for both writing and reading.
        putString("key_shoppingcart_list", json);
    }

    String getShoppingcartJson() {
        return getString("key_shoppingcart_list");
    }
}
