/*
 * Serializable description of one banner with string type codes, plus a static check that decides
 * whether a banner's type and extra data can be acted on.
 */
package com.ixtemex.android.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

/*** 
 * 广告
 */
public class Banner implements Serializable{
	/**
	 * Fixed so that instances serialized earlier still deserialize; changing it makes them
	 * unreadable.
	 */
	private static final long serialVersionUID = -5448034275186029335L;
	
	//广告类型: 0:无跳转 1：网页 2：商品  3：三级分类  4：图片广告  7:洗衣
	public final static String Type_None = "0";
	public final static String Type_Web_Url = "1";
	public final static String Type_Goods = "2";
	public final static String Type_Level_Three_Classfication = "3";
	public final static String Type_Image_Banner = "4";
	public final static String Type_Level_Two_Classfication = "5";
	public final static String Type_Coupon_List = "6";
	//洗衣服务分类:洗衣
	public final static String Type_Laundry_Service = "7";
	//一级分类
	public final static String Type_Level_One_Classfication = "10";
	//发现分类
	public final static String Type_Discover_Classfication = "11";
	//发现页面类型: 12： 跳到发现webview
	public final static String Type_Web_Discover = "12";
	//物业服务/缴费
	public final static String Type_Web_Community_Service = "9";
	public String bannerId;
	public String bannerName;
	public String bannerAlias;  // banner别名
	public String bannerImg;
	public String bannerUrl;
	public String bannerSort;
	public String bannerType;
	public String bannerSource;
	//json 类型
	public String extra = "";
	

	/**
	 * Empty type and type "0" always fail; types 4, 6, 7 and 10 pass on their own; any other type
	 * passes only with a non-empty extra. Example: type "2" with extra "" returns false, type "4"
	 * with extra "" returns true.
	 */
	public static boolean isBannerSupported(String bannerType, String bannerExtra) {
		if(TextUtils.isEmpty(bannerType) || Type_None.equals(bannerType)){
			return false;
		}else{
			return (bannerType.equals(Type_Image_Banner)
					|| bannerType.equals(Type_Coupon_List) 
					|| bannerType.equals(Type_Laundry_Service)
					|| bannerType.equals(Type_Level_One_Classfication)
					|| !TextUtils.isEmpty(bannerExtra));
		}
		
	}
	


}
