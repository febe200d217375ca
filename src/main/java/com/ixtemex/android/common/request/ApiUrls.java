/*
 * Keeps one static table from string keys to full endpoint URLs and hands them out by key.
 * loadUrls builds every entry by joining a base address read from ServerHost.current with a fixed
 * path, so the table reflects whichever host was current at that moment. Most entries use the main
 * host plus "/api", the wallet entries use the pay-system address as is, one statistics group uses
 * a fixed address and another uses the host's statistic address. Callers must run loadUrls,
 * directly or through setHost, before getUrl returns anything, and must call setHost again after
 * switching hosts so that every entry is rebuilt.
 */
package com.ixtemex.android.common.request;

import java.util.HashMap;

/**
 * All members are static, so the whole process shares one table and there is no per-instance
 * state.
 */
public class ApiUrls {
    /**
     * Maps key to complete URL. Keys are exact, case-sensitive strings, so "Orderform_buy_again"
     * and "orderform_buy_again" would be different lookups, and callers must use each key exactly
     * as it is written in loadUrls.
     */
    private static HashMap<String, String> urls;
    
    static {
        // Created empty when the class loads, so any getUrl call made before loadUrls returns null
        // rather than throwing.
        urls = new HashMap<String, String>();
    }
    /**
     * Fills the table with put calls, which replace any existing value for the same key. The map
     * is never cleared, so calling this again after a host change rebuilds every entry in place.
     * The prefix is read once at the start, so for a main host of "H" the key banner_list becomes
     * "H/api/banner/lst". If ServerHost.current is null, the first line throws a
     * NullPointerException. Entries further down cover laundry service orders, the discover feed,
     * the dynamic layout pages and the laundry coupon preview, all on the main "/api" prefix.
     */
    public static void loadUrls(){
        /* main url's prefix*/
        String mainurl_prefix = ServerHost.current.getUrl() + "/api";

        // **************************************************************************************
        // * 商品 (goods)
        // **************************************************************************************
        urls.put("banner_list", mainurl_prefix + "/banner/lst");
        // The splash-screen key starts with a capital letter, and since lookups are case-sensitive
        // it must be requested as Splash_Banner.
        urls.put("Splash_Banner", mainurl_prefix + "/banner/getAppOpenAd");
        urls.put("home_page_classfication", mainurl_prefix + "/banner/upcat");
        urls.put("home_page_top_module", mainurl_prefix + "/Topics/newStyle");
        // Path segments keep the capitalisation written here, as in "/Topics" and "/banner". The
        // strings are sent unchanged, so changing their case changes the requested URL.
        urls.put("home_page_pop_activities", mainurl_prefix + "/Topics/indexAlert");//首页弹出窗

        // Keys are matched literally, spelling included. Renaming a key here without changing
        // every caller makes getUrl return null for that key.
        urls.put("classfication_list", mainurl_prefix + "/goods/cat");
        urls.put("classfication_two_list", mainurl_prefix + "/goods/bigCat");
        urls.put("classfication_goods_list", mainurl_prefix + "/goods/lst");
        // The goods list filtered by attributes lives under the search path "/Search/condition",
        // not under "/goods".
        urls.put("classfication_goods_list_with_attr_condition", mainurl_prefix + "/Search/condition");
        urls.put("goods_detail", mainurl_prefix + "/goods/view");
        urls.put("goods_detail_ad", mainurl_prefix + "/goods/getGoodsAd");
        urls.put("goods_special", mainurl_prefix + "/goods/specgoods");
        urls.put("goods_attribute", mainurl_prefix + "/Attribute/attr");
        urls.put("get_Goods_CommentList", mainurl_prefix + "/comment/getGoodsCommentList");//商品评论列表

        // search_goods_attribute and search_goods_with_attr_condition differ only in the case of
        // the search segment ("/search/seekCondition" versus "/Search/seekCondition"). Both
        // strings are sent exactly as written.
        urls.put("search_goods_attribute", mainurl_prefix + "/search/seekCondition");
        urls.put("search_goods", mainurl_prefix + "/search/seek");
        urls.put("search_goods_with_attr_condition", mainurl_prefix + "/Search/seekCondition");
        urls.put("search_hint", mainurl_prefix + "/Search/tips");
        urls.put("search_hot_keyword", mainurl_prefix + "/Search/hotKeyword");
        urls.put("shoppingcart_add", mainurl_prefix + "/cart/add");
        urls.put("shoppingcart_remove", mainurl_prefix + "/cart/del");
        // shoppingcart_modify resolves to the same "/cart/add" path as shoppingcart_add, so both
        // keys reach one endpoint.
        urls.put("shoppingcart_modify", mainurl_prefix + "/cart/add");

        urls.put("shoppingcart_clear", mainurl_prefix + "/cart/swap");
        urls.put("shoppingcart_list", mainurl_prefix + "/cart/lst");
        urls.put("shoppingcart_goods_select_change", mainurl_prefix + "/cart/changeCartGoodsSelect");
        urls.put("shoppingcart_total_count", mainurl_prefix + "/cart/goodsTotalAmount");
        
        urls.put("shoppingcart_sync", mainurl_prefix + "/cart/sync");

        urls.put("Shoppingcart_Favorite_goods", mainurl_prefix + "/cart/favorite");


        // **************************************************************************************
        // * 订单
        // **************************************************************************************
        urls.put("goodsBooking_orderform_confirm", mainurl_prefix + "/presell/confirm");
        // Pre-sale orders have their own confirm and add paths under "/presell", parallel to the
        // ordinary "/order/confirm" and "/order/add".
        urls.put("orderform_confirm", mainurl_prefix + "/order/confirm");
        urls.put("orderform_commit", mainurl_prefix + "/order/add");
        urls.put("goodsBooking_orderform_commit", mainurl_prefix + "/presell/add");
        
        
        urls.put("orderform_list", mainurl_prefix + "/order/lst");
        // The return-and-exchange listing sits under "/order", and its key starts with a capital
        // O, unlike most of the order keys.
        urls.put("Orderform_Return_Exchange_List", mainurl_prefix + "/order/userRefundExchange");
        urls.put("orderform_detail", mainurl_prefix + "/order/view");
        urls.put("orderform_cancel", mainurl_prefix + "/order/cancel");
        urls.put("Orderform_cancel_OrderConfirm", mainurl_prefix + "/order/cancelOrderConfirm");
        urls.put("orderform_simplify_detail", mainurl_prefix + "/order/getview");
        urls.put("Orderform_buy_again", mainurl_prefix + "/order/buyAgain");
        urls.put("orderform_trace", mainurl_prefix + "/order/trace");
        // Listing returnable goods and submitting a return or exchange use two separate paths. The
        // path spelling is part of the URL and is sent as written.
        urls.put("orderform_goods_returnexchange_list", mainurl_prefix + "/order/applyReturnExangeGoods");
        urls.put("orderform_goods_returnexchange_apply", mainurl_prefix + "/order/addReturnExangeGoods");
        urls.put("orderform_finish", mainurl_prefix + "/order/confirmReceipt");
        urls.put("orderform_online_payment", mainurl_prefix + "/order/pay");
        // Despite the orderform_ prefix, these two keys point at paths under "/comment", not
        // "/order".
        urls.put("orderform_goods_list", mainurl_prefix + "/comment/orderGoodsList");
        urls.put("orderform_evaluate_list", mainurl_prefix + "/comment/addOrderComment");


        // * 送货的快递员
        urls.put("check_orderform_timeout", mainurl_prefix + "/order/checkPayTimeout");
        // The courier entries are split across two paths: the comment list is under "/comment" and
        // the courier info is under "/order".
        urls.put("Courier_Comment_List", mainurl_prefix + "/comment/getCourierComment");//送餐评论列表
        urls.put("Get_Courier_Info", mainurl_prefix + "/order/getCourier");//送餐快递员信息


        // **************************************************************************************
        // * 用户
        // **************************************************************************************
        urls.put("coupon_add", mainurl_prefix + "/Coupon/add");
        urls.put("coupon_list", mainurl_prefix + "/Coupon/lst");
        // The invitation-code keys use "/User" paths, while the coupon keys around them use
        // "/Coupon".
        urls.put("addCouponByInvitation", mainurl_prefix + "/User/addCouponByInvitation");
        urls.put("available_coupon_list", mainurl_prefix + "/Coupon/availableList");
        urls.put("invite_code", mainurl_prefix + "/User/myInviteCode");
        urls.put("invite_code_tips", mainurl_prefix + "/User/inviteCodeNote");

        // These goods-comment keys use "/Goods/..." paths and are separate from the
        // "/comment/getGoodsCommentList" entry above. Both sets are kept in the table.
        urls.put("getGoodsComment", mainurl_prefix + "/Goods/getGoodsComment");
        urls.put("getUserComment", mainurl_prefix + "/Goods/getUserComment");
        urls.put("addUserComment", mainurl_prefix + "/Goods/addGoodsComment");
        urls.put("getUserNewCommentTips", mainurl_prefix + "/Goods/getUserNewCommentTips");
        
        // The coupon-adjusted order total comes from an "/order" path, not from "/Coupon".
        urls.put("caculate_money_with_coupon", mainurl_prefix + "/order/getOrderMoneyInfo");

        urls.put("newcoupontips", mainurl_prefix + "/Coupon/newCouponTips");
        
        

        // * 用户登录
        urls.put("user_register", mainurl_prefix + "/user/reg");
        // The registration verification code is fetched from "/vcode/get", outside the "/user"
        // paths that the other login keys use.
        urls.put("user_register_verificationcode", mainurl_prefix + "/vcode/get");
        urls.put("user_login", mainurl_prefix + "/user/login");
        urls.put("user_auto_login", mainurl_prefix + "/user/autoLogin");
        urls.put("user_reset_password", mainurl_prefix + "/user/resetPwd");
        urls.put("user_info_checkout", mainurl_prefix + "/user/userInfo");

        urls.put("get_my_message", mainurl_prefix + "/user/getMyMessage");
        urls.put("user_info_modify", mainurl_prefix + "/user/update");
        urls.put("user_register_for_fastorderform", mainurl_prefix + "/user/fastOrderReg");
        urls.put("user_info_modify_password", mainurl_prefix + "/user/modifyPwd");
        urls.put("user_modify_bind_phone", mainurl_prefix + "/User/bindMobile");
        urls.put("user_avatar_upload", mainurl_prefix + "/user/portrait");
        urls.put("user_intagral", mainurl_prefix + "/User/getUserPointsList");
        urls.put("user_intagral_update_when_share", mainurl_prefix + "/User/userShare");
        urls.put("tips", mainurl_prefix + "/User/getTips");

        
        
        // **************************************************************************************
        // * 地址
        // **************************************************************************************
        urls.put("delivery_address_list", mainurl_prefix + "/addr/lst");
        urls.put("delivery_address_add", mainurl_prefix + "/addr/add");
        urls.put("delivery_address_modify", mainurl_prefix + "/addr/update");
        urls.put("delivery_address_remove", mainurl_prefix + "/addr/del");

        // Delivery time slots are listed under "/order/deliverTime", even though the key is
        // grouped here with the address keys.
        urls.put("delivery_time_list", mainurl_prefix + "/order/deliverTime");

        // * 可送货的社区
        urls.put("community_list", mainurl_prefix + "/Cell/getAllCellByCity");
        // The city and area lists come from "/Citys", while the community list at
        // "/Cell/getAllCellByCity" uses a separate path.
        urls.put("administrativeRegion_list", mainurl_prefix + "/Citys/getAreaList");
        urls.put("get_open_city_List", mainurl_prefix + "/Citys/openCity");//开通的城市列表


        // **************************************************************************************
        // * 系统配置
        // **************************************************************************************
        urls.put("feedback", mainurl_prefix + "/suggestion/add");
        urls.put("check_update", mainurl_prefix + "/version/check");
        urls.put("profiles_versioncode", mainurl_prefix + "/config/getVersion");
        urls.put("profiles_content", mainurl_prefix + "/config/getContent");
        // crash_info posts to the main API's "/crash/add" and is separate from the statistic_crash
        // entry on the fixed statistics address below.
        urls.put("crash_info", mainurl_prefix + "/crash/add");

        
        // **************************************************************************************
        // * 统计
        // **************************************************************************************
        urls.put("statistic_classfication", mainurl_prefix + "/Statistics/category");
        urls.put("statistic_goods_search", mainurl_prefix + "/Statistics/search");


        // **************************************************************************************
        // * 位置服务
        // **************************************************************************************
        urls.put("location_geocoder", mainurl_prefix + "/Geo/renderReverse");

        /**************** **********************
         * 第三方推送
         ***************************************/
        urls.put("community_change_notify", mainurl_prefix + "/order/changeCellId");
        // Both push-related keys sit on the main "/api" prefix, not on a separate push address.
        urls.put("bind_push_clientid_and_userid", mainurl_prefix + "/Push/pushMsg");
        
        urls.put("identitycard_check", mainurl_prefix + "/user/checkIdCard");
        /**************** **********************
         * 干洗订单
         ***************************************/
        urls.put("laundry_orderform_list", mainurl_prefix + "/ServiceOrder/lst");
        
          /**************** **********************
         * 干洗订单跟踪
         ***************************************/
        urls.put("Key_Laundry_Orderform_Trace", mainurl_prefix + "/ServiceOrder/trace");


        /**************** **********************
         * 钱包的URL
         ***************************************/
        String paysystem_url_prefix = ServerHost.current.getPaySystemUrl();
        // Wallet URLs are built from getPaySystemUrl() with no "/api" added. For a pay address
        // "P", My_Balance becomes "P/Account/query".
        urls.put("My_Balance", paysystem_url_prefix + "/Account/query");/*我的余额*/
        // Unlike the other wallet paths, this entry has no "/Account" segment, so it becomes
        // "P/turnOn".
        urls.put("My_Balance_Pwd_Authentication", paysystem_url_prefix + "/turnOn");/*我的余额密码认证-开启*/
        urls.put("user_get_paysystem_verificationcode", paysystem_url_prefix + "/Account/verifyMobile");
        urls.put("user_check_paysystem_verificationcode", paysystem_url_prefix + "/Account/verifyCode");
        urls.put("user_check_paysystem_password", paysystem_url_prefix + "/Account/verifyPassword");
        urls.put("user_set_paysystem_password", paysystem_url_prefix + "/Account/newPassword");
        urls.put("user_paysystem_security_question_list", paysystem_url_prefix + "/Account/getQuestList");
        urls.put("user_paysystem_security_question_commit", paysystem_url_prefix + "/Account/newUserInfo");
        urls.put("user_paysystem_security_question", paysystem_url_prefix + "/Account/getSafeQuest");
        urls.put("user_paysystem_check_security_question", paysystem_url_prefix + "/Account/answerSafeQuest");
        urls.put("user_set_paysystem_password_modifybypassword", paysystem_url_prefix + "/Account/modifyByPassword");
        urls.put("user_set_paysystem_password_modifybysafequest", paysystem_url_prefix + "/Account/modifyPasswordByQuest");
        urls.put("income_statement", paysystem_url_prefix + "/Account/fundList");//清单
        urls.put("income_statement_detail", paysystem_url_prefix + "/Account/fundDetail");//清单详情


        /**************** **********************
         * 统计系统的URL
         ***************************************/
        String statistic_url_prefix = "http://biapi.acme.example";
        // These four entries use a fixed address instead of ServerHost.current, so setHost does
        // not change them and every host sends these reports to the same place.
        urls.put("statistic_appInstall",statistic_url_prefix+"/version/record");//首次安装app与版本信息
        urls.put("statistic_startup",statistic_url_prefix+"/open/app");//app启动
        urls.put("statistic_crash",statistic_url_prefix+"/bug/app");//错误日志
        urls.put("statistic_page_visit",statistic_url_prefix+"/page/appView");//页面访问

        /**************** **********************
         * 买点统计系统的URL
         ***************************************/
        String bi_statistic_url_prefix = ServerHost.current.getStatisticUrl();
        // This group follows the current host's getStatisticUrl(), also without "/api". Switching
        // hosts therefore moves these reports, while the fixed group above stays put.
        urls.put("bi_statistic_startup",bi_statistic_url_prefix + "/shop/startup");//app启动统计
        urls.put("bi_statistic_app_event",bi_statistic_url_prefix + "/shop/applyevent");//app事件统计
        urls.put("bi_statistic_sending_strategy",bi_statistic_url_prefix + "/shop/strategy");//app策略更新
        urls.put("bi_statistic_sending_strategy",bi_statistic_url_prefix + "/shop/strategy");//app策略更新
        urls.put("bi_statistic_purchasesource_empty_log",bi_statistic_url_prefix + "/shop/message");//购买源数据为空回调

        /**************** **********************
         * 干洗订单详情
         ***************************************/
        urls.put("laundry_orderform_detail", mainurl_prefix + "/ServiceOrder/view");
        /**************** **********************
         * 干洗预约时间列表
         ***************************************/
        urls.put("Laundry_Booking_Time_List", mainurl_prefix + "/ServiceOrder/bookingTime");
        /**************** **********************
         * 干洗提交订单
         ***************************************/
        urls.put("Laundry_add_Order", mainurl_prefix + "/ServiceOrder/add");
        
        /**************** **********************
         * 干洗取消订单
         ***************************************/
        urls.put("laundry_orderform_cancel", mainurl_prefix + "/ServiceOrder/cancel");
        
        /**************** **********************
         * 干洗确认收货
         ***************************************/
        urls.put("Key_Laundry_Orderform_Confirm", mainurl_prefix + "/ServiceOrder/subConfirm");
        
        /**************** **********************
         * 干洗一级分类列表
         ***************************************/
        urls.put("Laundry_level_one_List", mainurl_prefix + "/ServiceGoods/catList");
        
        /**************** **********************
         * 干洗二级列表
         ***************************************/
        urls.put("Laundry_service_List ", mainurl_prefix + "/ServiceGoods/getList");
        
        /**************** **********************
         * 干洗送货时间列表
         ***************************************/
        urls.put("Key_Laundry_Delivery_Time_List", mainurl_prefix + "/ServiceOrder/deliverTime");
        /**************** **********************
         * 干洗附近社区列表
         ***************************************/
        urls.put("Key_Community_Nearby_List", mainurl_prefix + "/Geo/getCellByPos");
        
        /**************** **********************
         * 获取短链接地址
         ***************************************/
        urls.put("Key_Get_Short_Url", mainurl_prefix + "/Topics/getShortUrl");
        
        /**************** **********************
         * 发现列表
         ***************************************/
        urls.put("Key_Get_Discover_Url", mainurl_prefix + "/discover/lst");
        
        /**************** **********************
         * 获取发现菜单分类
         ***************************************/
        urls.put("Key_Get_Discover_Cat_Url", mainurl_prefix + "/discover/category");
        
        /**************** **********************
         * 发现点赞
         ***************************************/
        urls.put("Key_Discover_Praise", mainurl_prefix + "/discover/praise");
        
        /**************** **********************
         * 发现评论
         ***************************************/
        urls.put("Key_Discover_Comment", mainurl_prefix + "/discover/comment");

        /**************** **********************
         * 发现下面的商品列表
         ***************************************/
        urls.put("Key_Get_Discover_GoodsList_Url", mainurl_prefix + "/discover/goodsList");

        //动态区块主页面
        urls.put("dynamic_homepage",mainurl_prefix + "/layout/framework");

        //动态区块titleBar分发
        urls.put("dynamic_titlebar_data",mainurl_prefix + "/layout/dispatch");
        //动态区块商品类型container的数据
        urls.put("dynamic_container_data_goods",mainurl_prefix + "/layout/dispatch");
        //动态区块其他类型container的数据
        urls.put("dynamic_container_data",mainurl_prefix + "/layout/dispatch");
        //动态区块页面更新检测
        urls.put("dynamic_page_data_update_check",mainurl_prefix + "/layout/refresh");
        //获取商品的限时信息
        urls.put("Key_Dynamic_Container_Data_Limit_Time",mainurl_prefix + "/layout/getLimitTime");
        /**************** **********************
         * 使用优惠券洗衣服的总金额
         ***************************************/
        urls.put("Laundry_MoneyWithCoupon", mainurl_prefix + "/ServiceOrder/previewAmountAfterUseCoupon");
    }

    /**
     * Returns null for an unknown key or before loadUrls has run. BaseRequest.getUrl passes this
     * result on without checking it.
     */
    public static String getUrl(String urlKey) {
        return urls.get(urlKey);
    }
    
    /**
     * Switches the host and rebuilds the table in one call. ServerHost.current is assigned first
     * because loadUrls reads it; reversed, the table would be rebuilt with the old host. Any URL
     * string a caller cached earlier keeps the old address.
     */
    public static void setHost(ServerHost host) {
        ServerHost.current  = host;
        loadUrls();
    }
    
    /**
     * Returns the bare host address without the "/api" suffix that the table adds, and reads it
     * live from ServerHost.current rather than from the table.
     */
    public static String getBaseUrl() {
        return ServerHost.current.getUrl();
    }
}
