/*
 * Carries what the server returns after registration: the registration type, a coupon image path,
 * and a coupon with its tip texts. The coupon getters read through the nested Coupon and
 * CouponTips objects and return an empty string when either is null, so views can bind text
 * directly; getCouponImgUrl returns the raw field, which may be null.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**
 *注册成功后下发的信息描述
 */
public class UserRegisterRewardInfo implements Serializable{

    private static final long serialVersionUID = 6617513464395619031L;

    /**
     * 普通注册
     */
    public final static int Reg_Type_Normal = 1;

    /**
     * 验证码注册（地推注册）
     */
    public final static int Reg_Type_GroundCode = 2;

    /**
     * 注册类型：1 普通注册；2地推验证码注册
     */
    public int regType;

    /**
     * 优惠券图片路径
     */
    public String couponImgUrl;

    public Coupon coupon;
    public CouponTips couponTips;

    /**
     * 判断是否为验证码注册
     * @return
     */
    public boolean isRegTypeGroundCode(){
        // True only for type 2; type 1 or any unknown code counts as not a ground-code
        // registration.
        return regType == Reg_Type_GroundCode;
    }

    /***
     * 获取优惠券主要的描述文字
     * @return
     */
    public String getCouponMainTips(){
        return couponTips != null ? couponTips.regCouponTxt : "";
    }

    /***
     * 获取优惠券次要的描述文字
     * @return
     */
    public String getCouponSubTips(){
        return couponTips != null ? couponTips.remindTxt : "";
    }

    /**
     * 获取优惠券名称
     * @return
     */
    public String getCouponName(){
        return coupon != null ? coupon.couponTxt : "";
    }

    /**
     * 获取优惠券图片路径
     * @return
     */
    public String getCouponImgUrl(){
        return couponImgUrl;
    }

    /**
     * Coupon and CouponTips are inner classes that need an enclosing instance, so these factories
     * create them bound to this object; the result is not stored in coupon or couponTips.
     */
    public Coupon makeCoupon() {
        return new Coupon();
    }

    public CouponTips makeCouponTips() {
        return new CouponTips();
    }

    public class Coupon implements Serializable{
        private static final long serialVersionUID = 2389488795378858432L;
        public String amount;
        public String discount;
        public String couponTxt;
    }

    public class CouponTips implements Serializable{
        private static final long serialVersionUID = -121743022799944459L;
        public String regCouponTxt;
        public String remindTxt;
    }

}
