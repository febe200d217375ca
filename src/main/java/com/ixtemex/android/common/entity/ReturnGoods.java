/*
 * Goods that may be returned, with counts of bought, already returned and in-progress returns,
 * plus an error message that blocks the return.
 */
package com.ixtemex.android.common.entity;

import android.text.TextUtils;

/**
 * 可退货商品
 *
 */
public class ReturnGoods extends Goods{

    private static final long serialVersionUID = 7688102206767323084L;
    
    public int amount;
    public int yetReturnNum;
    public int returningNum;
    public int receiveAmount;
    public int isSales;
    public String errorMessage;
    public String goodsThumb;
    
    /**
     * 是否可以退货
     * @return
     */
    public boolean canReturnAndExcange(){
        // Needs no error message and a positive remainder: amount 5 with 2 returned and 3
        // returning leaves 0, so false.
        return TextUtils.isEmpty(errorMessage) && (amount - yetReturnNum - returningNum) > 0;
    }
}
