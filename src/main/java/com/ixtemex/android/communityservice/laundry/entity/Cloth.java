/*
 * Holds one piece of clothing in a laundry order: its goods id, name, amount, thumbnail, current
 * price and remark.
 */
package com.ixtemex.android.communityservice.laundry.entity;

/**
 * 
 * 洗衣订单详情--具体衣服
 * 
 */
public class Cloth {

	public String goodsId;
	public String goodsName;
	public int goodsAmount;
	public String goodsThumb;
	public float currentPrice;

	public String remark;

	public String getRemarkTxt() {
		return remark;
	}
}
