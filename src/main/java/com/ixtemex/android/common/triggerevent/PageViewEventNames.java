/*
 * Names for page view events, one per main screen; the mapper returns them for fragments matched
 * by simple class name.
 */
package com.ixtemex.android.common.triggerevent;

/**
 * All thirteen names are returned by getPageEventName; MAKE_SURE_VIEW's value starts with a
 * capital letter, ONLINE_VIEW's is "onLineView" and PAY_SUCCESS_VIEW's is "paySuccView", so copy
 * the values exactly.
 */
public class PageViewEventNames {

    /**
     * 主页
     **/
    public static final String MAIN_INDEX_VIEW = "mainIndexView";


    /**
     * 网页
     **/
    public static final String TRACKER_WEB_VIEW = "trackerWeb";

    /**
     * 商品列表
     **/
    public static final String GOOD_LIST_VIEW = "goodListView";

    /**
     * 商品详情
     **/
    public static final String GOOD_DETAIL_VIEW = "goodDetailView";

    /**
     * 订单详情
     **/
    public static final String ORDER_VIEW = "orderView";

    /**
     * 在线支付
     **/
    public static final String ONLINE_VIEW = "onLineView";

    /**
     * 我的
     **/
    public static final String MY_VIEW = "myView";

    /**
     * 分类
     **/
    public static final String CLASS_VIEW = "classView";

    /**
     * 确认订单
     **/
    public static final String MAKE_SURE_VIEW = "MakeSureView";


    /**
     * 购物车
     **/
    public static final String CART_VIEW = "cartView";

    /**
     * 支付成功
     **/
    public static final String PAY_SUCCESS_VIEW = "paySuccView";

    /**
     * 发现
     **/
    public static final String DISCOVER_VIEW = "discoverView";

    /**
     * 发现详情页
     **/
    public static final String DISCOVER_ARTICLE_VIEW = "discoverArticleView";
}
