/*
 * Full goods record for the detail page, extending Goods with gifts, spec relations, activities,
 * images, booking time texts and purchase limits, plus a flag that records whether the graphic
 * detail was opened.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetail extends Goods implements  Serializable{
	private static final long serialVersionUID = -5514145253939108059L;
	/**
	 * Starts false and only turns true through markGoodsGraphicDetailViewed; nothing in this class
	 * sets it back.
	 */
	private boolean isViewedGoodsGraphicDetail = false;
    /**
     * 赠品列表
     */
    public ArrayList<GoodsDetail> goodsGiftInfo;

    /**
     * 商品规格列表
     */
    public List<GoodsStandard> relation;

    /**
     * 购物车购物提示
     */
    public String cartDetailInfo;

    /**
     * 参加了什么活动
     */
    public ArrayList<SimpleSaleActivity> actGiveInfo;

    public String[] imgs; //用于滑动展示

    public String goodsThumb; //用于列表展示

    public String goodsTips;

    public String graphicDetailUrl;

    public String goodsTitle;

    /**
     * 预定成功或失败后的提示
     */
    public String goodsBookingProcess;

    /**
     * 预定配送时间提示
     */
    public String goodsBookingDeliveryTime;

    /**
     * 预定规则提示
     */
    public String goodsBookingRegular;
    /**
     * 预定商品的开始时间
     */
    public String goodsBookingTime;
    /**
     * 预定商品的开始时间(格式化后:MM月dd日\n hh:mm)
     */
    public String goodsBookingStartTime;
    /**
     * 预定商品开始时间
     */
    public long goodsBookingRemainTime;

    /**
     * 赠品限制标识（0:无限制 1:跨店限制）
     */
    public int giftStatus;
    
    /**
     * 购买单品上限
     */
    public String maxBuyNum;

    /**
     * 赠品数量，0:赠品有单品限制 1:赠品无限制
     */
    public int giftNumType;

    /**
     * 0.表示无限制 1.表示手机号限制 2.表示ip限制     注：ip和手机号同时限制的情况下，先判断手机号限制，如果没限制再判断ip限制
     */
    public int orderLimit;

    /**
     * 预定商品的状态异常提示
     */
    public String presaleErrTxt;
    
    /**
     * 标记是否查看过图文详情
     */
	public void markGoodsGraphicDetailViewed(){
		// One-way mark; calling it again has no further effect.
		isViewedGoodsGraphicDetail=true;
	}
	
	public boolean isViewedGoodsGraphicDetail(){
		return isViewedGoodsGraphicDetail;
	}

}
