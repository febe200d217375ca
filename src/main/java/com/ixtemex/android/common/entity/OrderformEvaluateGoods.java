/*
 * Holds one goods item awaiting review: its cart goods, the delivery person's avatar and nickname,
 * the goods id, the review text and the score.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**
 * 待评价订单列表中的某个商品
 */
public class OrderformEvaluateGoods implements Serializable {
    private static final long serialVersionUID = 1L;
    public ShoppingcartGoods shoppingcartGoods;//参考购物车中的商品
    public String deliveryManAvatar;//送货员头像
    public String deliveryManNickName;//送货员昵称
    public String gooodsId;//商品id
    public String evaluateContent;//评价内容
    public int evaluateScore;//评价得分
}
