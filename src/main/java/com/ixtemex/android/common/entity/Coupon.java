package com.ixtemex.android.common.entity;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

import java.io.Serializable;

/** 红包，优惠券 */
public class Coupon implements SelectableItem,Serializable {

	private static final long serialVersionUID = 6554090699446218759L;

	public final static int Coupon_Type_All_Goods = 2;
	public final static int Coupon_Type_Single_Goods = 3;
	public final static int Coupon_Type_Service = 4;
	//满减券
	public final static int Coupon_Type_Deductible = 5;
	public String couponId;   //用户优惠券code
	public String seriesNumber; //优惠劵code
	public int couponType;
	public String couponDesc;
	/**
	 * Whole money units as an int; useInMinMoney is a float.
	 */
	public int couponMoney;
	public float useInMinMoney;  //指定金额使用
	public long startValidTime;
	public long endValidTime;
	public long activationTime;
	public int status; // 优惠券是否可用 0：不可用 1：可用 2：已使用
	public String useLimitTxt;
	
	public String bannerType;
	public String extra; 

	// 满减券显示用
	public String bannerName;
	// 新样式 显示用的图片
	public String shopImg;

	// 满减券显示用
	public String shopName;

	// 背景图片
	public int couponCategory;

	public int amount; // 用户要支付的水票数

	/**
	 *  满减券使用条件
	 *
	 *  0 :未使用
	 *  1 :已全部使用
	 */
	public int useInSpecGoods;

	/**
	 * 满减券状态
	 *  0 : 可以使用
	 *  -1: 不满足使用条件
	 *   1 : 不支持当前的商品和服务
	 *   2 : 优惠券已过期
	 *   3 : 优惠券未激活
	 *   4 : 不支持退货
	 */
	public int couponStatus;

	/**
	 * 是否已使用
	 * @return true: 已使用  false: 未使用
	 */
	public boolean isUsed(){
		// Only 1 counts as used.
		return this.useStatus == 1 ;
	}
	
    // 取值 1 and 0 1:已使用 0:未使用
	public int useStatus;

	/**
	 * Any non-zero status, including 2 (used), counts as usable here.
	 */
	public boolean canUse() {
	    // status:是否可用  0：不可用 1：可用
		return status != 0;
	}

	public int getCouponStatus() {
		return couponStatus;
	}

	@Override
	public boolean canSelect() {
		return true;
	}

	/**
	 * Only expired (2) and no-return (4) count as invalid; -1, 1 and 3 do not.
	 */
	public boolean isInvalid() {
		return couponStatus == 4 || couponStatus == 2;
	}

	public int getCouponCategory() {
		return couponCategory;
	}

	/**
	 * 获取满减券的图片
	 */
	public String getDeductibleCouponImgUrl(){
		return shopImg;
	}

	/**
	 * 获取满减券的标题
	 */
	public String getDeductibleCouponTitle(){
		return shopName;
	}
}
