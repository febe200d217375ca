/*
 * Wraps the list of frequently bought goods for the cart in the generic response body, as a single
 * list field.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.ShoppingCartFavoriteGoods;

import java.util.ArrayList;

/**
 * @ClassName ShoppingcartFavoriteGoodsResponse
 * @Description 常用购返回
 */
public class ShoppingcartFavoriteGoodsResponse extends
        BaseResponse<ShoppingcartFavoriteGoodsResponse.ShoppingcartFavoriteGoodsData> {

    /**
     * Changing this value stops instances serialized earlier from deserializing.
     */
    private static final long serialVersionUID = 3633839477848559025L;

    /**
     * @ClassName ShoppingcartFavoriteGoodsData
     * @Description 常用购商品列表信息
     */
    public class ShoppingcartFavoriteGoodsData {

        /**
         * 常用购商品信息
         */
        public ArrayList<ShoppingCartFavoriteGoods> list;

    }
}
