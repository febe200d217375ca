/*
 * Says why an order changed before it was placed: a type code matched against the static codes,
 * plus a message describing the change.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**
 * 订单信息发生了变化
 */
public class OrderInfoChangeData  implements Serializable{
    private static final long serialVersionUID = 3487494716544331246L;

    /**
     * 订单价格变化
     */
    public static int priceChange=3;
    /**
     * 订单库存变化
     */
    public static int stockChange=2;
    /**
     * 订单预定商品人数滿狀態改变
     */
    public static int bookingGoodsChange2NormalGoods=1;

    public static int stockAndPriceChange = 4;

    /**
     * 订单信息变化类型（3:价格变化；2:库存变化；4:库存和价格变化；1:预定商品人数滿）
     */
    public int orderChangeInfoType;

    /**
     * 随orderChangeInfoType变化变化。发生了什么改变
     */
    public String orderChangeInfoMsg;

    /**
     * True for stock (2), price (3) or both (4); the booking-full change (1) and any other code
     * give false.
     */
    public boolean isJumpToPlaceOrderInfoChangeListFragment(){
        return stockChange==orderChangeInfoType||orderChangeInfoType == priceChange || stockAndPriceChange==orderChangeInfoType;
    }
}
