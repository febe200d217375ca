/*
 * Serializable spec option of a goods item, linking to a related goods id with its stock,
 * clickability and booking state.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**
 * 商品规格
 */
public class GoodsStandard implements Serializable {

	private static final long serialVersionUID = -5258963142211463881L;
	public String goodsId;

    public String aliasName;

    /**
     * 当前对象的类型值，类型值=0表示当前对象为本品
     */
    public int type;

    /**
     * 当前规格商品对应的id
     */
    public String relatId;

    /**
     * 商品规格库存
     */
    public int storeAmount;

    /**
     * 是否可点击，true表示当前规格商品有库存且未被下架（处于在售状态）
     * false表示当前规格商品无库存，或被下架（未处于在售状态）
     * 全部为true不一定每个规格都可以选择，需要判断两个规格是否有相同的商品
     */
    public boolean clickable;

    /**
     * 商品预定状态,为上架商品有效 为0则表示不是预定商品；不为0则根据三种状态（2:即将开始；1:正在进行；3:只是查看）更新预定按钮
     */
    public int goodsBookingStatus;

    /**
     * 判断商品是否已经售空
     * @return
     */
    public boolean isStockEmpty(){
        // Only exactly zero counts as sold out.
        return storeAmount==0;
    }


    /**
     * 判断商品是否是预定商品
     * @return
     */
    public boolean isBooking(){
        // Booking is type -1, as in GoodsType.BOOKING, so it never matches type 0, which marks the
        // goods itself.
        return type== GoodsType.BOOKING;
    }
}
