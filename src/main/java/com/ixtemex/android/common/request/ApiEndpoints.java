/*
 * Lists fixed string keys, one public static final field per key, grouped by feature under short
 * header comments. Most values are the field name in snake_case, but casing varies between and
 * within groups, and String.equals is case-sensitive, so a value must be passed exactly as
 * written. Because these are compile-time constants, Java copies the values into calling classes,
 * so editing one needs those callers rebuilt too.
 */
package com.ixtemex.android.common.request;

public class ApiEndpoints {

	//shoppingcart
	public static final String shoppingcartGoodsSelectChange = "shoppingcart_goods_select_change";
	/**
	 * These two cart keys sit apart from the shoppingcart group further down; they are ordinary
	 * fields of the same class, so the split is only a matter of layout.
	 */
	public static final String shoppingcartTotalCount = "shoppingcart_total_count";
	/**
	 * Its value starts with a capital S, unlike the other cart keys, and must keep that case
	 * wherever it is matched.
	 */
	public static final String shoppingcartFavoriteGoods = "Shoppingcart_Favorite_goods";

	//order
	public static final String goodsBookingOrderformConfirm = "goodsBooking_orderform_confirm";
	public static final String orderformConfirm = "orderform_confirm";
	public static final String goodsBookingOrderformCommit = "goodsBooking_orderform_commit";
	public static final String orderformCommit = "orderform_commit";
	public static final String orderformCancel = "orderform_cancel";
	/**
	 * Distinct from orderformCancel: besides the added suffix, its value starts with a capital O,
	 * so even a prefix test on "orderform_cancel" does not match it.
	 */
	public static final String orderformCancelOrderConfirm = "Orderform_cancel_OrderConfirm";
	public static final String orderformBuyAgain = "Orderform_buy_again";
	public static final String orderformList = "orderform_list";
	public static final String orderformReturnExchangeList = "Orderform_Return_Exchange_List";
	public static final String orderformDetail = "orderform_detail";
	public static final String orderformSimplifyDetail = "orderform_simplify_detail";
	public static final String orderformTrace = "orderform_trace";
	public static final String orderformGoodsList = "orderform_goods_list";
	public static final String orderformGoodsReturnexchangeApply="orderform_goods_returnexchange_apply";
	public static final String orderformEvaluateList = "orderform_evaluate_list";
	public static final String checkOrderformTimeout="check_orderform_timeout";
	/**
	 * These two values begin with capitals and use title-case words, unlike the snake_case order
	 * keys around them.
	 */
	public static final String courierCommentList="Courier_Comment_List";
	public static final String getCourierInfo="Get_Courier_Info";
	public static final String orderformGoodsReturnexchangeList = "orderform_goods_returnexchange_list";
	public static final String orderformFinish = "orderform_finish";
	public static final String orderformOnlinePayment = "orderform_online_payment";

	/*优惠*/
	//coupon
	public static final String couponAdd = "coupon_add";
	public static final String couponList = "coupon_list";
	public static final String bannerList = "banner_list";
	/**
	 * Value matches the field name exactly in camelCase rather than snake_case, as do the four
	 * comment keys below.
	 */
	public static final String addCouponByInvitation = "addCouponByInvitation";
	public static final String availableCouponList = "available_coupon_list";
	public static final String caculateMoneyWithCoupon = "caculate_money_with_coupon";
	/**
	 * Value is written all in lowercase with no underscores, so it does not follow the field
	 * name's word breaks.
	 */
	public static final String newCouponTips = "newcoupontips";

	//comment
	public static final String getGoodsComment = "getGoodsComment";//goods commentlist
	public static final String getUserComment = "getUserComment";//user commentlist
	public static final String addUserComment = "addUserComment";//add new userComment
	public static final String getUserNewCommentTips = "getUserNewCommentTips";//再有新回复的时候显示tips

	/**
	 * Declared above the user header, yet its value begins with userRegister's "user_register", so
	 * a prefix test on that key would match this one too; only whole values separate them.
	 */
	public static final String userRegisterForFastorderform = "user_register_for_fastorderform";//非快速下单注册
	//user
	public static final String userRegister = "user_register";
	public static final String userLogin = "user_login";
	public static final String userAutoLogin = "user_auto_login";
	public static final String userResetPassword = "user_reset_password";
	public static final String userInfoCheckout = "user_info_checkout";
	public static final String getMyMessage = "get_my_message";
	public static final String userInfoModify = "user_info_modify";
	public static final String userInfoModifyPassword = "user_info_modify_password";
	public static final String userRegisterVerificationCode = "user_register_verificationcode";
	public static final String userGetPaysystemVerificationCode = "user_get_paysystem_verificationcode";
	public static final String userCheckPaysystemVerificationCode = "user_check_paysystem_verificationcode";
	public static final String userCheckPaysystemPassword = "user_check_paysystem_password";
	/**
	 * "user_set_paysystem_password" is a prefix of both modify variants below, so these keys must
	 * be compared whole.
	 */
	public static final String userSetPaysystemPassword = "user_set_paysystem_password";
	public static final String userPaysystemSecurityQuestionCommit = "user_paysystem_security_question_commit";
	public static final String userPaysystemSecurityQuestionList = "user_paysystem_security_question_list";
	/**
	 * Its value is a prefix of the commit and list keys above, so only exact equality separates
	 * the three.
	 */
	public static final String userPaysystemSecurityQuestion = "user_paysystem_security_question";
	public static final String userPaysystemCheckSecurityQuestion = "user_paysystem_check_security_question";
	public static final String userSetPaysystemPasswordModifyByPassword = "user_set_paysystem_password_modifybypassword";
	public static final String userSetPaysystemPasswordModifyBySafeQuest = "user_set_paysystem_password_modifybysafequest";
	public static final String userModifyBindPhone = "user_modify_bind_phone";
	public static final String userAvatarUpload = "user_avatar_upload";//用户头像上传
	public static final String userIntagral = "user_intagral";////用户积分信息
	public static final String userIntagralUpdateWhenShare = "user_intagral_update_when_share";

	/**
	 * The shortest key in the class, a single word with no group prefix.
	 */
	public static final String tips = "tips";//消息分类数目列表

	//delivery address
	public static final String deliveryAddressList = "delivery_address_list";
	public static final String deliveryAddressAdd = "delivery_address_add";
	public static final String deliveryAddressModify = "delivery_address_modify";
	public static final String deliveryAddressRemove = "delivery_address_remove";
	public static final String deliveryTimeList = "delivery_time_list";

	//common
	public static final String getOpenCityList = "get_open_city_List";
	public static final String administrativeRegionList = "administrativeRegion_list";
	public static final String communityList = "community_list";
	public static final String feedback = "feedback";
	public static final String checkUpdate = "check_update";   // 检测app最新版本
	public static final String profilesVersionCode = "profiles_versioncode";
	public static final String profilesContent = "profiles_content";

	/**
	 * Crash and usage statistics keys; crashInfo and statisticCrash are two different values.
	 */
	public static final String crashInfo = "crash_info";
	public static final String statisticCrash = "statistic_crash";
	public static final String statisticAppInstall = "statistic_appInstall";
	public static final String statisticStartup = "statistic_startup";
	public static final String statisticPageVisit = "statistic_page_visit";
	public static final String statisticClassfication = "statistic_classfication";
	public static final String statisticGoodsSearch = "statistic_goods_search";

	/**
	 * The bi_ keys are separate values from the statistic_ keys above, e.g. biStatisticStartup is
	 * "bi_statistic_startup" while statisticStartup is "statistic_startup".
	 */
	public static final String biStatisticStartup = "bi_statistic_startup";
	public static final String biStatisticAppEvent = "bi_statistic_app_event";
	public static final String biStatisticSendingStrategy = "bi_statistic_sending_strategy";
	public static final String biStatisticPurchasesourceEmptyLog = "bi_statistic_purchasesource_empty_log";

	public static final String locationGeocoder = "location_geocoder";
	public static final String communityChangeNotify = "community_change_notify";
	public static final String bindPushClientIdAndUserId = "bind_push_clientid_and_userid";

    public static final String splashBanner ="Splash_Banner";
	//balance
	public static final String myBalance ="My_Balance";//获得用户余额
	public static final String myBalancePwdAuthentication = "My_Balance_Pwd_Authentication";//鉴权，收支操作必须先进行鉴权
	public static final String incomeStatement ="income_statement";//获得用户流水账
	public static final String incomeStatementDetail ="income_statement_detail";//获得用户金额账户详情
	public static final String identitycardCheck ="identitycard_check";//验证用户身份证号码

	//laundry
	public static final String laundryOrderformDetail = "laundry_orderform_detail";//请求洗衣订单详情接口
	public static final String laundryBookingTimeList = "Laundry_Booking_Time_List";//请求洗衣账单的时间段信息
	public static final String laundryAddOrder = "Laundry_add_Order";//提交洗衣订单
	public static final String laundryOrderformCancel = "laundry_orderform_cancel";//取消洗衣订单
	public static final String laundryLevelOneList = "Laundry_level_one_List";//获取洗衣一级列表
	public static final String laundryServiceList = "Laundry_service_List ";//获取洗衣服务信息
	public static final String laundryOrderformList = "laundry_orderform_list";//洗衣订单列表中跳转过来的订单列表
	/**
	 * From here the values carry a "Key_" prefix, which is part of the string itself and not only
	 * of the field name.
	 */
	public static final String keyLaundryOrderformTrace = "Key_Laundry_Orderform_Trace";//查看洗衣订单跟踪 （跳转到web）
	public static final String keyLaundryOrderformConfirm = "Key_Laundry_Orderform_Confirm";//跳转到洗衣订单确认 (跳转到web)
	public static final String keyLaundryDeliveryTimeList = "Key_Laundry_Delivery_Time_List";//请求洗衣时间（跳转到web）
	public static final String keyCommunityNearbyList = "Key_Community_Nearby_List";//获取洗衣周边社区列表
	public static final String keyGetShortUrl = "Key_Get_Short_Url";//获取短链接

	public static final String keyGetDiscoverUrl = "Key_Get_Discover_Url";//发现首页

	public static final String keyGetDiscoverCatUrl = "Key_Get_Discover_Cat_Url";//发现分类

	public static final String keyDiscoverPraise = "Key_Discover_Praise";//点赞
	public static final String keyDiscoverComment = "Key_Discover_Comment";//评论
	public static final String keyGetDiscoverGoodsListUrl = "Key_Get_Discover_GoodsList_Url";//发现段子商品列表页


	//dynamic
	public static final String dynamicHomepage = "dynamic_homepage";//首页动态模块列表
	public static final String dynamicTitlebarData="dynamic_titlebar_data";
	public static final String dynamicContainerData="dynamic_container_data";
	public static final String dynamicContainerDataGoods="dynamic_container_data_goods";
	public static final String dynamicPageDataUpdateCheck ="dynamic_page_data_update_check";
	public static final String keyDynamicContainerDataLimitTime = "Key_Dynamic_Container_Data_Limit_Time";//limit容器请求倒计时时间

	/**
	 * Declared between groups, apart from the laundry keys above, and in a mixed style: capital L,
	 * then camelCase after the underscore.
	 */
	public static final String laundryMoneyWithCoupon = "Laundry_MoneyWithCoupon";

	//classfication
	public static final String homePageClassfication = "home_page_classfication";
	public static final String homePageTopModule = "home_page_top_module";
    public static final String homePagePopActivities = "home_page_pop_activities";
	public static final String classficationList = "classfication_list";
	public static final String classficationTwoList = "classfication_two_list";
	public static final String classficationGoodsList = "classfication_goods_list";
	public static final String classficationGoodsListWithAttrCondition = "classfication_goods_list_with_attr_condition";
	//goods detail
	public static final String goodsDetail = "goods_detail";
	public static final String goodsDetailAd = "goods_detail_ad";
	public static final String goodsSpecial = "goods_special";
	public static final String getGoodsCommentList = "get_Goods_CommentList";
	//goods attribute
	public static final String goodsAttribute = "goods_attribute";
	public static final String inviteCode = "invite_code";
	public static final String inviteCodeTips = "invite_code_tips";
	//search
	public static final String searchGoods  = "search_goods";
	public static final String searchGoodsAttribute = "search_goods_attribute";
	public static final String searchGoodsWithAttrCondition = "search_goods_with_attr_condition";
	public static final String searchHint = "search_hint";
	public static final String searchHotKeyword = "search_hot_keyword";


	//shoppingcart
	public static final String shoppingcartSync = "shoppingcart_sync";
	public static final String shoppingcartAdd = "shoppingcart_add";
	public static final String shoppingcartRemove = "shoppingcart_remove";
	public static final String shoppingcartModify = "shoppingcart_modify";
	public static final String shoppingcartClear = "shoppingcart_clear";
	public static final String shoppingcartList = "shoppingcart_list";

}
