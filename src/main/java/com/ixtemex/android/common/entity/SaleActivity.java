/*
 * Describes one promotion as delivered with the cart: its name, type text, join flag, hint, total,
 * and the coupon, gift and goods lists it covers; the two methods only read stored fields.
 */
package com.ixtemex.android.common.entity;

import java.util.ArrayList;

/**
 * 促销活动
 */
public class SaleActivity {

    public String activityId;
    public String activityName;
    public String activityTitle;
    public String activityUrl;
    public String activityWarnTips;
    public int m;
    public String activityType;

    /** 1满就送 2满就折 3SVIP活动 */
    public String activityTypeText;

    /** 1 满足条件 0不满足条件 */
    public String isCanJoin;

    /***提示语*/
    public String hint;

    public float totalMoney;

    /**
     * 金额
     */
    public String activityTotalText;

    // 【用户显示用】满就送中1.优惠券2.优惠商品信息
    public ArrayList<Coupon> activityCouponList;
    public ArrayList<ShoppingcartGoods> activityGiftList;
    public ArrayList<ShoppingcartGoods> goodsList;

    public String activityTotalHtml;

    /**
     * 该促销活动类型字符串
     *
     * @return
     */
    public String getActivityTypeText() {
        return activityTypeText;
    }

    /**
     * 判断是否满足活动
     *
     * @return
     */
    public boolean isCanJoin() {
        // True only for the exact string "1"; "0", null or any other text yields false, because
        // equals is called on the literal and tolerates null.
        return "1".equals(isCanJoin);
    }

}
