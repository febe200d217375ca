/*
 * Carries the data returned after adding goods to the shopping cart, a single integer flag.
 */
package com.ixtemex.android.common.response;

import java.io.Serializable;

public class ShoppingcartAddResponse extends BaseResponse<ShoppingcartAddResponse.ShoppingcartAddData> implements Serializable {

    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -5394226476860144632L;

    /**
     * @ClassName ShoppingcartAddData
     * @Description 购物车添加商品信息
     */
    public class ShoppingcartAddData {

        public int isGoodsSpec;

    }
}
