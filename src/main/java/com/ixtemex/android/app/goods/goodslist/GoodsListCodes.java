/*
 * Integer code constants: none is -1, with primary, secondary and negative primary at 1000, 2000
 * and -1000.
 */
package com.ixtemex.android.app.goods.goodslist;

public class GoodsListCodes {

    public static final int CODE_NONE = -1;

    public static final int CODE_PRIMARY = 1000;

    public static final int CODE_SECONDARY = 2000;

    public static final int CODE_NEGATIVE_PRIMARY = -1000;
}
