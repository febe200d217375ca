/*
 * Serializable note for one goods item changed at order confirmation, pairing the goods id with a
 * formatted message.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

public class OrderConfirmChangeGoods implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     *  商品编号
     */
    public String goodsId;

    /**
     * 商品标题，格式如（已为商品XXX(name)备注备注XXXX(memo)，库存仅剩 3件(goodsNum)）
     */
    public String changeGoodsInfoMsg;

}
