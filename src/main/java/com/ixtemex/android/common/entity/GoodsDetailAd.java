/*
 * Plain holder for a detail-page ad: title, target URL, thumbnail and full image.
 */
package com.ixtemex.android.common.entity;

/*
 * 商品详情广告实体
 * */
public class GoodsDetailAd {

	public String adTitle;

	public String adUrl;

	public String adThumbPic;
	
	public String adPic;
}
