/*
 * Gathers fixed string keys as public static final fields of one class, with no methods or state.
 * Each field is a compile-time constant, so Java copies its value into every class that reads it,
 * and a changed value reaches only callers that are recompiled. String.equals is case-sensitive,
 * and the values here mix "action_" and "Action_" prefixes, so each must be used exactly as
 * written.
 */
package com.ixtemex.android.common.constants;

public class ActionNames {
    public static final String webCommunityServiceUrlUpdate = "action_webcommunityservice_url_update";
    /**
     * Unlike the other keys, these three values carry no action prefix.
     */
    public static final String classificationOneCatId = "ClassificationOne_CatId";
    public static final String discoverCatId = "Discover_CatId";
    public static final String integralExchange  = "IntegralExchange";


    //login
    public static final String loginStatusChange = "action_login_status_change";
    public static final String reloadFirstUrl = "action_reload_first_url";
    public static final String deliveryAddressChange = "action_delivery_address_change";

    public static final String goodsAttributeSelected = "action_goods_attribute_selected";
    public static final String couponSelected = "action_coupon_selected";
    public static final String couponAddSuccess = "action_coupon_add_success";

    public static final String requestMyInfoData = "action_Request_MyInfo_Data";//请求我的页面的数据
    public static final String modifyBindPhone = "Action_Modify_bind_phone";//绑定手机发生改变

    public static final String finishGoodsReturnListFragment = "action_finish_GoodsReturnListFragment";//finish GoodsReturnListFragment
    public static final String finishUserLoginFragment = "action_finish_UserLoginFragment";//finish UserLoginFragment
    public static final String finishOrderConfirmFragment = "Action_Finish_OrderConfirmFragment";//finish OrderConfirmFragment

    /**
     * Shares its field name with ApiEndpoints.orderformCancel but not its value, so the class
     * qualifier decides which string is used.
     */
    public static final String orderformCancel = "action_Orderform_Cancle";
    public static final String shoppingCartGoodsChange = "action_shoppingCart_goods_change";
    public static final String districtAndCommunityDataLoaded = "action_district_and_community_data_loaded";

    public static final String locateInfoDataLoaded = "Action_LocateInfo_Data_Loaded";
    public static final String cityDataChange = "Action_City_Data_Change";


    public static final String unfinishedOrderformChange = "Action_Unfinished_Orderform_Change";//未完成订单更新

    public static final String weixinPaySuccess = "Action_Weixin_Pay_Success";//微信支付成功
    public static final String weixinPayFail = "Action_Weixin_Pay_Fail";//微信支付失败

    public static final String orderformEvaluateSuccess = "Action_Orderform_Evaluate_Success";//评论成功
    /**
     * Holds the same string as orderformEvaluateSuccess, so the two fields compare equal and
     * either one matches the other.
     */
    public static final String orderformEvaluateSuccessAlt = "Action_Orderform_Evaluate_Success";//评论成功

    public static final String laundryOrderformUpdate = "Action_Laundry_Orderform_Update";//洗衣订单更新广播
    public static final String laundryOrderformDetailUpdate = "Action_Laundry_Orderform_Detail_Update";//洗衣订单详情更新广播
    public static final String laundryModuleOpenedFromWeb = "Action_Laundry_Module_Opened_From_Web";//洗衣模块由web打开

    /**
     * This value begins with the full string of locateInfoDataLoaded, so only an exact comparison
     * tells the two apart; a prefix test would match both. The next field stands in the same
     * relation to districtAndCommunityDataLoaded.
     */
    public static final String locateInfoDataLoadedFailed = "Action_LocateInfo_Data_Loaded_Faile";
    public static final String districtAndCommunityDataLoadedFailed = "action_district_and_community_data_loaded_faile";

}
