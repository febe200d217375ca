/*
 * A slimmed promotion used when showing goods: titles, text, detail link, type code and gift
 * goods.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 精简的促销活动，-- 供商品展示使用
 */
public class SimpleSaleActivity implements Serializable {

    private static final long serialVersionUID = -3320216428048563335L;

    /**
     * 促销活动标题，即”瓶购限时大放价“
     */
    public String activityTitle;

    /**
     * 促销活动名称，即"限国10斤"
     */
    public String activityName;

    /**
     * 促销活动文字，即"10斤，6斤"
     */
    public String activityText;

    /**
     * 活动详情url，点击链接至商品促销活动详情页
     */
    public String activityUrl;

    public long subtractTime;

    /**
     * 类型： 1：满就送，2：满就折
     */
    public String activityType;

    public ArrayList<GoodsDetail> activityGift;

    /**
     * 获得促销活动类型文本，即活动名称
     *
     * @return
     */
    public String getActivityTypeText() {
        // Returns activityName as the type text; activityType is not consulted, so two types
        // sharing one name show the same text.
        return activityName;
    }
}
