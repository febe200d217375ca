/*
 * Holds the click event names, grouped by screen: cart, goods list, search, floating cart,
 * payment, brand details, classification, reservation, related pages, product details, prompts,
 * discovery, home page and the user center menus. Each constant is only a string, and its value,
 * not the constant's name, is what ends up in TriggerEvent.name. The mapper in this package
 * returns seven of them for menu items: ADVICE, INVITATION, SET_CLICK, PERSON, ACCEPT_ADDRESS,
 * ADMIN_PWD and MESSAGE.
 */
package com.ixtemex.android.common.triggerevent;

/**
 * Values follow no single case pattern: most are lower camel case, but MY_INTEGRAL is
 * "myintegral", MAIN_BUTTON is "mainbutton", and MAIN_BANNER_DOWN and MAIN_TOPIC_SHOP spell their
 * values differently from their names, so copy values exactly and never derive them from constant
 * names. Keep new values distinct from one another and from the page view and lifecycle names,
 * because an event carries only the string, not the class it came from; SEARCH's "search", for
 * instance, is used by no other shown name.
 */
public class ClickEventNames {

    /**
     * 购物车
     **/
    //更换商品
    public static final String CHANGE_GOOD = "changeGood";
    //优惠审核
    public static final String DISCOUNT = "discount";
    //我的积分
    public static final String MY_INTEGRAL = "myintegral";
    //我的余额
    public static final String MY_REMAIN = "myRemain";
    //加入购物车
    public static final String ADD_CART = "addCart";


    /**
     * 商品列表
     **/
    //商品列表点击
    public static final String GOOD_LIST_CLICK = "goodListClick";
    //商品列表导航
    public static final String GOOD_LIST_TAB = "goodListTab";


    /**
     * 商品搜索
     **/
    //搜索
    public static final String CHOOSE = "choose";
    //先逛一下
    public static final String GO_LOOK = "goLook";


    /**
     * 悬浮购物车
     **/
    //悬浮购物车
    public static final String FLOAT_CART = "floatCart";


    /**
     * 在线支付
     **/
    //去支付金额
    public static final String GO_PAY_MONEY = "goPayMoney";
    //立即支付
    public static final String GO_PAY = "goPay";
    //提交
    public static final String SUBMIT = "submit";


    /**
     * 品牌详情
     **/
    //分享
    public static final String SHARE = "share";


    /**
     * 分类
     **/
    //分类点击
    public static final String CLASS_CLICK = "classClick";


    /**
     * 预定
     **/
    //立即预定
    public static final String NOW_RESERVE = "nowReserve";
    //请选择运送时间

    public static final String MAKE_CHOOSE = "makeChoose";


    /**
     * 相关页面
     **/
    //跳转相关页面
    public static final String RELATE_CLICK = "relateClick";


    /**
     * 产品详情页面
     **/
    //点击详情图片
    public static final String DETAIL_IMG = "detailImg";


    /**
     * 提示框
     **/
    //温馨提示
    public static final String WARM = "warm";


    /**
     * 发现
     **/
    //发现分类TAB
    public static final String DISCOVER_CLASS_TAB = "discoverClassTab";
    //发现页面推荐列表按钮
    public static final String DISCOVER_RECOMM_LIST_BTN = "discoverRecommListBtn";

    /**
     * 搜索
     **/
    public static final String SEARCH = "search";

    /**
     * 首页
     **/
    // 顶部图片
    public static final String MAIN_TOP_IMAGE = "mainTopImage";

    // 顶部Banner
    public static final String MAIN_BANNER_UP = "mainBannerUp";

    // 底部Banner
    public static final String MAIN_BANNER_DOWN = "mainBannerdDown";

    // 推荐商品
    public static final String MAIN_RECOM_GOOD = "mainRecomGood";

    // 限时抢购
    public static final String MAIN_RUSH_BUY = "mainRushBuy";

    // 专题区
    public static final String MAIN_TOPIC_SHOP = "mainTopiceShop";

    //  特卖专区
    public static final String MAIN_SALE_REGION = "mainSaleRegion";

    // 本页特色
    public static final String MAIN_FEATURE = "mainFeature";

    // 按钮部分
    public static final String MAIN_BUTTON = "mainbutton";

    // 首页分类部分
    public static final String MAIN_CLASS = "mainClass";

    /**
     * 首页，发现点击
     **/
    public static final String DISCOVER_TAB = "discoverTab";

    /**
     * 首页TAB部分购物车点击
     **/
    public static final String MAIN_CART = "mainCart";


    /**
     * 首页TAB部分我的点击
     **/
    public static final String MAIN_MINE = "mainMine";

    /**
     * 设置点击
     **/
    public static final String SET_CLICK = "setClick";

    /**
     * 我的消息
     **/
    public static final String MESSAGE = "message";

    /**
     * 意见反馈
     **/
    public static final String ADVICE = "advice";

    /**
     * 有我邀请
     **/
    public static final String INVITATION = "invitation";

    /**
     * 个人信息
     **/
    public static final String PERSON = "person";

    /**
     * 收货地址管理
     **/
    public static final String ACCEPT_ADDRESS = "acceptAddress";

    /**
     * 修改密码
     **/
    public static final String ADMIN_PWD = "adminPwd";

    /**
     * 我的钱包
     **/
    public static final String WALLET = "wallet";

    /**
     * 我的订单
     **/
    public static final String MY_ORDER = "myOrder";

    /**
     * 待付款
     **/
    public static final String WAIT_PAY = "waitPay";

    /**
     * 待收货
     **/
    public static final String WAIT_ACCEPT = "waitAccept";

    /**
     * 待评价
     **/
    public static final String WAIT_COMMENT = "waitComment";
}
