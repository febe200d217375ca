/*
 * Goods type codes, with lookups from a code to its display label and to the background color
 * resource for its type tip.
 */
package com.ixtemex.android.common.entity;

import com.ixtemex.android.R;

/**
 * 商品类型
 */
public class GoodsType {
    /**
     * 推荐
     */
    public static final int RECOMMEND = 1;
    /**
     * 特卖
     */
    public static final int DISCOUNT = 2;
    /**
     * 抢购
     */
    public static final int PURCHASE = 3;
    /**
     * 预定
     */
    public static final int BOOKING = -1;
    /**
     * 促销
     */
    public static final int PROMOTION = 4;

    /**
     * 根据商品类型获取商品类型文本
     *
     * @param goodsType
     * @return
     */
    public static String getGoodsTypeText(int goodsType){
        // Codes that match no branch keep this empty string, so callers get no label rather than
        // null.
        String txt="";
        if(goodsType==RECOMMEND){
            txt="推荐";
        }else if(goodsType==DISCOUNT){
            txt="打折";
        }else if(goodsType==PURCHASE){
            txt="抢购";
        }else if(goodsType==BOOKING){
            txt="预定";
        }else if(goodsType==PROMOTION){
            txt="促销";
        }
        return txt;
    }


    /**
     * 根据商品类型获取商品类型文本/样式
     *
     * @param goodsType
     * @return
     */
    public static int getGoodsTypeTextBackGroundColor(int goodsType){
        // Stays -1 for unmatched codes, so callers must check before using it as a color resource.
        int bgColor= -1;
        switch (goodsType) {
            case  GoodsType.RECOMMEND:
                bgColor = R.color.bg_color_goods_type_tips_present;
                break;
            case GoodsType.PROMOTION:
                bgColor = R.color.bg_color_goods_type_tips_promotions;
                break;
            case GoodsType.PURCHASE:
                bgColor = R.color.bg_color_goods_type_tips_purchase;
                break;
            case GoodsType.DISCOUNT:
                bgColor = R.color.bg_color_goods_type_tips_discount;
                break;
            // BOOKING's own code is -1, yet it maps to a real color, so the -1 result only means
            // an unmatched code.
            case GoodsType.BOOKING:
                bgColor = R.color.bg_color_goods_type_tips_book;
                break;
            default:
                break;
        }

        return bgColor;
    }
}
